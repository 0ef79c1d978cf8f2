/*
 * Ends a plane flight. On end it logs the plane's offsets and hides the plane. It then hands the
 * same end event to an optional follow-on listener and removes the target view from its container
 * through AnimationUtils.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.live.utils.log.DebugLog;

/** 飞机飞行结束 — 隐藏飞机 → 调 nextListener → 从 container 移除 */
final class PlaneLandListener extends AnimatorListenerAdapter {

    final ImageView planeView;
    final AnimatorListenerAdapter nextListener;
    final ViewGroup container;
    final View targetView;

    PlaneLandListener(ImageView planeView, AnimatorListenerAdapter nextListener,
                      ViewGroup container, View targetView) {
        this.planeView = planeView;
        this.nextListener = nextListener;
        this.container = container;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        DebugLog.error("飞机飞行结束" + planeView.getTranslationX() + "   " + planeView.getTranslationY());
        planeView.setVisibility(View.INVISIBLE);
        // A null follow-on is skipped. When present it runs before removal, so it still sees the
        // target view attached.
        if (nextListener != null) {
            nextListener.onAnimationEnd(animator);
        }
        AnimationUtils.removeViewFrom(container, targetView);
    }
}
