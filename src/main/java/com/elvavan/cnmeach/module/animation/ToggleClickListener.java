/*
 * Click handler that only calls the activity's startSaveThread, so all save work and feedback
 * happen there.
 */
package com.elvavan.cnmeach.module.animation;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
   final NewShareCropMagicViewActivity activity;

   ToggleClickListener(NewShareCropMagicViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.startSaveThread();
   }
}
