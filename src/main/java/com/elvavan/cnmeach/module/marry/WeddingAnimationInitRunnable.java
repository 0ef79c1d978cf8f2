/*
 * Starts the wedding animation inside the static layout_animation, cast to FrameLayout. It uses
 * the activity's status and join info as they stand when run is called, not when the runnable was
 * built.
 */
package com.elvavan.cnmeach.module.marry;

import android.widget.FrameLayout;

import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

class WeddingAnimationInitRunnable implements Runnable {

   final WeddingHallActivity activity;

   WeddingAnimationInitRunnable(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      AnimationUtils.startWeddingAnimation(activity, (FrameLayout) WeddingHallActivity.layout_animation, activity.weddingStatusInfo, activity.joinWeddingInfo);
   }
}
