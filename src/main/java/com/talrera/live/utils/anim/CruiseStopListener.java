/*
 * Finishes the cruise ship animation. On end it logs the ship's offsets and hides both the ship
 * and its wave image. It then tells AnimationUtils the big gift is done and removes the target
 * view from the container.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.live.utils.log.DebugLog;

/** 游轮动画结束回调 — 隐藏游轮和 waveView → notifyBigGiftDone → 从 container 移除 targetView */
final class CruiseStopListener extends AnimatorListenerAdapter {

    final ImageView cruiseView;
    final ImageView waveView;
    final ViewGroup container;
    final View targetView;

    CruiseStopListener(ImageView cruiseView, ImageView waveView, ViewGroup container, View targetView) {
        this.cruiseView = cruiseView;
        this.waveView = waveView;
        this.container = container;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        DebugLog.error("游轮停止飞行" + cruiseView.getTranslationX() + "   " + cruiseView.getTranslationY());
        cruiseView.setVisibility(View.INVISIBLE);
        waveView.setVisibility(View.INVISIBLE);

        // The done notice comes before removal, so anything it triggers runs while the target view
        // is still attached.
        AnimationUtils.notifyBigGiftDone();
        AnimationUtils.removeViewFrom(container, targetView);
    }
}
