/*
 * Ends a car run. When the car animator finishes, it logs the car's offsets and hides the car. It
 * then passes the same end event to an optional follow-on listener and removes the target view
 * from its container through AnimationUtils.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.live.utils.log.DebugLog;

/** 跑车动画收尾 — 隐藏车 → 调 nextListener → 从 container 移除 */
final class CarEndListener extends AnimatorListenerAdapter {

    final AnimationUtils.CardType cardType;
    final ImageView carView;
    final AnimatorListenerAdapter nextListener;
    final ViewGroup container;
    final View targetView;

    CarEndListener(AnimationUtils.CardType cardType, ImageView carView, AnimatorListenerAdapter nextListener,
                   ViewGroup container, View targetView) {
        this.cardType = cardType;
        this.carView = carView;
        this.nextListener = nextListener;
        this.container = container;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        DebugLog.error(cardType.toString() + "跑车结束" + carView.getTranslationX() + "   " + carView.getTranslationY());
        // INVISIBLE hides the car but keeps its layout space until the target view is taken out
        // below.
        carView.setVisibility(View.INVISIBLE);
        // A null follow-on is skipped. When one is present it runs before removal, so it still
        // sees the target view attached.
        if (nextListener != null) {
            nextListener.onAnimationEnd(animator);
        }
        AnimationUtils.removeViewFrom(container, targetView);
    }
}
