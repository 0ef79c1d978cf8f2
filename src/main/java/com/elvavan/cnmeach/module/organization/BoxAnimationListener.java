package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

//宝箱打开动画监听
class BoxAnimationListener implements Animation.AnimationListener {
    /**
     * shakeState lives on the activity, so it is kept across restarts of the blink.
     */
    final OrgBoxActivity activity;
    final View v;
    final AnimationSet set;

    BoxAnimationListener(OrgBoxActivity organizationBoxActivity,
                         View v, AnimationSet set) {
        this.activity = organizationBoxActivity;
        this.v = v;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    //let blink 3 times
    @Override
    public void onAnimationEnd(Animation animation) {

        // Each end of the animation counts as one blink; after 3 the box's animation is cleared.
        activity.shakeState++;
        if (activity.shakeState < 3) {

            activity.startAnimationAndHide(v, set);
        } else {
            activity.boxImg.clearAnimation();
        }

    }
}
