package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * The box view is shown when its shake starts and keeps its place when it ends.
 */
class ShowBoxAnimationListener implements Animation.AnimationListener {
    final OrgBoxActivity activity;
    final View view;
    final AnimationSet set;

    ShowBoxAnimationListener(OrgBoxActivity activity, View view, AnimationSet set) {
        this.activity = activity;
        this.view = view;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
