/*
 * Finishes a hide animation on the given view. The view becomes GONE, the mini ball reappears and
 * any pending free-time dialog is shown once. It then either refreshes the ball state or schedules
 * a layout restore. Finally it clears isAnimating and schedules countdownTask after 2000 ms.
 */
package com.elvavan.cnmeach.module.throwball;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.App;

class ThrowBallViewHideListener implements Animation.AnimationListener {

    final NewThrowBallIndexActivity1 activity;
    final View view;

    ThrowBallViewHideListener(NewThrowBallIndexActivity1 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        if (activity.miniBallImage != null) activity.miniBallImage.setVisibility(View.VISIBLE);
        if (activity.pendingFreeTime != 0) {
            activity.showFreeTimeDialog(activity.pendingFreeTime);
            // Clearing the field after showing keeps the dialog from appearing again.
            // BoomFrameRunnable does the same with this field.
            activity.pendingFreeTime = 0;
        }
        if (App.ball != null) {
            activity.refreshBallState();
        } else {
            // Waits 500 ms on the handler before checking the layout.
            activity.animHandler.postDelayed(new ActionLayoutRestorer(activity), 500);
        }
        // TrendsTickerRunnable does nothing while this flag is set.
        activity.isAnimating = false;
        activity.mainHandler.postDelayed(activity.countdownTask, 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
