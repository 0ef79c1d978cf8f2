/*
 * Slides a view from just outside one edge of the window into its current position.
 * buildAnimatorSet turns off child clipping on every ancestor up to the root so the view stays
 * drawn while outside its parents, then picks an off-screen start from the numeric direction.
 * SlideInListener shows the view on start and forwards the end to the optional caller listener.
 * Setters return this so calls chain before animate().
 */
package com.talrera.live.utils.anim;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 滑动动画
 */

public class SlideInAnimation extends Animation {

    // 1 左, 2 右, 3 上, 4 下
    int direction;
    TimeInterpolator interpolator;
    long duration;
    AnimatorListenerAdapter listener;

    public SlideInAnimation(View view) {
        this.view = view;

        // Defaults: code 1 (enter from the left), accelerate-decelerate timing, 500 ms and no
        // listener.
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
        // The view must be attached under ViewGroup parents: the walk stops only on reaching the
        // root, and a view without a parent leaves container null.
        ViewGroup container = (ViewGroup) view.getParent();
        ViewGroup rootView = (ViewGroup) view.getRootView();
        while (!container.equals(rootView)) {
            container.setClipChildren(false);
            container = (ViewGroup) container.getParent();
        }
        rootView.setClipChildren(false);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        ObjectAnimator slideAnimator = null;
        switch (direction) {
            case 1:
                // At screen x 100 with width 50, X starts at -150, which puts the right edge at or
                // left of the screen's left edge, and ends at the current X.
                slideAnimator = ObjectAnimator.ofFloat(view, View.X,
                        -location[0] - view.getWidth(), view.getX());
                break;
            case 2:
                slideAnimator = ObjectAnimator.ofFloat(view, View.X, rootView.getRight(), view.getX());
                break;
            case 3:
                slideAnimator = ObjectAnimator.ofFloat(view, View.Y,
                        -location[1] - view.getHeight(), view.getY());
                break;
            case 4:
                // The root's bottom is used directly as the view's parent-relative Y; right entry
                // does the same with the root's right.
                slideAnimator = ObjectAnimator.ofFloat(view, View.Y, rootView.getBottom(), view.getY());
                break;
        }
        AnimatorSet slideSet = new AnimatorSet();
        slideSet.play(slideAnimator);
        slideSet.setInterpolator(interpolator);
        slideSet.setDuration(duration);
        slideSet.addListener(new SlideInListener(this));
        return slideSet;
    }

    public SlideInAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorListenerAdapter getListener() {
        return listener;
    }

    /**
     * 设置监听器
     * 进入
     *
     * @param listener 监听器
     * @return 动画
     */
    public SlideInAnimation setListener(AnimatorListenerAdapter listener) {
        this.listener = listener;
        return this;
    }
}
