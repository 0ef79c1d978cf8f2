/*
 * Listens to the throw-ball image animation. When it starts, the action layout, scrolling text and
 * mini ball are hidden. When it ends, the ball image is hidden and ballAnimEndTask is run on
 * animHandler.
 */
package com.elvavan.cnmeach.module.throwball;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.R;

class ThrowBallPostAnimListener implements Animation.AnimationListener {

    final NewThrowBallIndexActivity1 activity;

    ThrowBallPostAnimListener(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.throwBallImage.setVisibility(View.GONE);
        // Removing the task before posting it leaves at most one copy of ballAnimEndTask queued,
        // even if it was already posted.
        activity.animHandler.removeCallbacks(activity.ballAnimEndTask);
        activity.animHandler.post(activity.ballAnimEndTask);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.actionLayout.setVisibility(View.GONE);
        activity.goneById(R.id.scroll_txt_layout);
        if (activity.miniBallImage != null) activity.miniBallImage.setVisibility(View.GONE);
    }

}
