/*
 * Slides a view from where it is to just past one edge of the window. Clipping is disabled up to
 * the root as in SlideInAnimation, but each animator gets only an end value, so it starts from the
 * view's X or Y when it begins. The animator is kept in a field for SlideOutListener, which acts
 * on it after the slide.
 */
package com.talrera.live.utils.anim;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 滑出并消失的动画
 */

public class SlideOutAnimation extends Animation {

    /**
     * Null until buildAnimatorSet assigns it for the chosen direction; SlideOutListener reads it
     * when the set ends.
     */
    ValueAnimator animator;

    // 1 左, 2 右, 3 上, 4 下
    int direction;
    TimeInterpolator interpolator;
    long duration;
    AnimatorListenerAdapter listener;

    public SlideOutAnimation(View view) {
        this.view = view;

        direction = 1;
        interpolator = new AccelerateDecelerateInterpolator();
        duration = 500;
        listener = null;
    }

    @Override
    public void animate() {
        buildAnimatorSet().start();
    }

    public AnimatorSet buildAnimatorSet() {
        ViewGroup container = (ViewGroup) view.getParent();
        ViewGroup rootView = (ViewGroup) view.getRootView();
        while (!container.equals(rootView)) {
            container.setClipChildren(false);
            container = (ViewGroup) container.getParent();
        }
        rootView.setClipChildren(false);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        switch (direction) {
            case 1:
                animator = ObjectAnimator.ofFloat(view, View.X,
                        -location[0] - view.getWidth());
                break;
            case 2:
                animator = ObjectAnimator.ofFloat(view, View.X, rootView.getRight());
                break;
            case 3:
                animator = ObjectAnimator.ofFloat(view, View.Y,
                        -location[1] - view.getHeight());
                break;
            case 4:
                animator = ObjectAnimator.ofFloat(view, View.Y, rootView.getBottom());
                break;
        }
        AnimatorSet slideSet = new AnimatorSet();
        slideSet.play(animator);
        slideSet.setInterpolator(interpolator);
        slideSet.setDuration(duration);
        slideSet.addListener(new SlideOutListener(this));
        return slideSet;
    }

    public SlideOutAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorListenerAdapter getListener() {
        return listener;
    }

    public SlideOutAnimation setListener(AnimatorListenerAdapter listener) {
        this.listener = listener;
        return this;
    }
}
