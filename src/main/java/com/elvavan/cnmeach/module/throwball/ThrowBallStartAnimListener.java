/*
 * Chains the receive-ball animations. When this animation starts, the action layout, scrolling
 * text and mini ball are hidden. When it ends, ballUpAnim starts on receiveBallImage.
 */
package com.elvavan.cnmeach.module.throwball;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.R;

class ThrowBallStartAnimListener implements Animation.AnimationListener {

    final NewThrowBallIndexActivity1 activity;

    ThrowBallStartAnimListener(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // ballUpAnim must already exist when this animation ends.
        activity.receiveBallImage.startAnimation(activity.ballUpAnim);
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
