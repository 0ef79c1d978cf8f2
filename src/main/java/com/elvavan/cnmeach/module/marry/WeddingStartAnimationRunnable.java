package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

/**
 * Runnable that starts the wedding animation using the activity's animationData.
 */
class WeddingStartAnimationRunnable implements Runnable {

   final WeddingHallActivity activity;

   WeddingStartAnimationRunnable(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      AnimationUtils.startAnimation(activity, activity.animationData);
   }
}
