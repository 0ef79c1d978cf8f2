package com.elvavan.cnmeach.module.animation;

import android.view.View;

class CropMagicShareClickListener implements View.OnClickListener {
   final NewShareCropMagicViewActivity activity;

   CropMagicShareClickListener(NewShareCropMagicViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // The click only calls openCropMagicAnimation; no save starts here.
      this.activity.openCropMagicAnimation();
   }
}
