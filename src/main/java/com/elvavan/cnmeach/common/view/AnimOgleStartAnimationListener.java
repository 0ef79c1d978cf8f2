/*
 * Chains a second step onto an animation: only the end event does anything, and it passes the
 * stored view and set to start.playAnimation before switching start's avatar to a frame animation.
 * The start and repeat events are ignored, so the chained work runs once per finished animation,
 * not per repeat.
 */
package com.elvavan.cnmeach.common.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.elvavan.cnmeach.R;

class AnimOgleStartAnimationListener implements Animation.AnimationListener {
    final AnimOgleStart start;
    final View view;
    final AnimationSet set;

    AnimOgleStartAnimationListener(AnimOgleStart start, View view, AnimationSet set) {
        this.start = start;
        this.view = view;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        start.playAnimation(view, set);
        // The pig drawable must be an AnimationDrawable, or the cast below throws
        // ClassCastException; starting it plays its frames.
        start.avatar.setImageResource(R.drawable.anim_plaza_skill_pig);
        ((AnimationDrawable) start.avatar.getDrawable()).start();
    }
}
