package com.elvavan.cnmeach.module.animation;

import android.view.View;

class CropMagicSaveClickListener implements View.OnClickListener {
   final NewShareCropMagicViewActivity activity;

   CropMagicSaveClickListener(NewShareCropMagicViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Saves without copying to the gallery, with showResult set so the result message asks for
      // the stack to be finished.
      this.activity.startSaveWithFlags(false, true);
   }
}
