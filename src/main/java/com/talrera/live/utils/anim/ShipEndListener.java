/*
 * Cleans up after one ship pass: when the set ends it logs the final translation, hides the image
 * with INVISIBLE, passes the end to the caller's listener if one was given, and only then hands
 * the overlay root and group to removeViewFrom, which removes nothing when the group is null.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.live.utils.log.DebugLog;

/**
 * 结束监听
 */
final class ShipEndListener extends AnimatorListenerAdapter {
    final ImageView view;
    final AnimatorListenerAdapter listener;
    final ViewGroup group;
    final View parentView;

    ShipEndListener(ImageView view, AnimatorListenerAdapter listener, ViewGroup group, View parentView) {
        this.view = view;
        this.listener = listener;
        this.group = group;
        this.parentView = parentView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        DebugLog.error("飞船停止飞行" + view.getTranslationX() + "   " + view.getTranslationY());
        view.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
        AnimationUtils.removeViewFrom(group, parentView);
    }
}
