/*
 * Links two stages of the car animation: when the pause stage ends, it logs the car's offsets and
 * starts the resume set given at construction.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import com.talrera.live.utils.log.DebugLog;

/**
 * 跑车动画暂停监听器：暂停结束时启动 resumeSet。
 */
final class CarPauseListener extends AnimatorListenerAdapter {

    final AnimationUtils.CardType cardType;
    final ImageView carView;
    final AnimatorSet resumeSet;

    CarPauseListener(AnimationUtils.CardType cardType, ImageView carView, AnimatorSet resumeSet) {
        this.cardType = cardType;
        this.carView = carView;
        this.resumeSet = resumeSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        DebugLog.error(cardType.toString() + "跑车暂停" + carView.getTranslationX() + "   " + carView.getTranslationY());
        // The resume set starts on every end event of the animator this listens to, so a restarted
        // animator starts the set again.
        resumeSet.start();
    }
}
