package com.elvavan.cnmeach.module.marry;

import android.widget.FrameLayout;

import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

/**
 * Runnable that starts the wedding animation at the activity's current stage (animType).
 */
class WeddingStartAnimationRunnable implements Runnable {

   final WeddingHallActivity activity;

   WeddingStartAnimationRunnable(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      AnimationUtils.playWeddingStage(activity.animType, activity, (FrameLayout) WeddingHallActivity.layout_animation, activity.weddingStatusInfo, activity.joinWeddingInfo);
   }
}
