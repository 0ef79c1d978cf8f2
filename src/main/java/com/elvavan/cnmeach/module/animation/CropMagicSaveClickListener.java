package com.elvavan.cnmeach.module.animation;

import android.view.View;

class CropMagicSaveClickListener implements View.OnClickListener {
   final NewShareCropMagicViewActivity activity;

   CropMagicSaveClickListener(NewShareCropMagicViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Saves without copying to the gallery, with shareAfterSave set so message 3 then shares the
      // saved image.
      this.activity.startSaveWithFlags(false, true);
   }
}
