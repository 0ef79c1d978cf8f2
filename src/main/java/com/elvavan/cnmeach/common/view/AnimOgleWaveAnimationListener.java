/*
 * Chains a second step onto an animation: only the end event does anything, and it passes the
 * stored view and set to wave.playAnimation before switching wave's avatar to a frame animation.
 * The start and repeat events are ignored, so the chained work runs once per finished animation,
 * not per repeat.
 */
package com.elvavan.cnmeach.common.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.elvavan.cnmeach.R;

class AnimOgleWaveAnimationListener implements Animation.AnimationListener {
    final AnimOgleWave wave;
    final View view;
    final AnimationSet set;

    AnimOgleWaveAnimationListener(AnimOgleWave wave, View view, AnimationSet set) {
        this.wave = wave;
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
        wave.playAnimation(view, set);
        // The smoke drawable must be an AnimationDrawable, or the cast below throws
        // ClassCastException; starting it plays its frames.
        wave.avatar.setImageResource(R.drawable.anim_plaza_skill_wave_smoke);
        ((AnimationDrawable) wave.avatar.getDrawable()).start();
    }
}
