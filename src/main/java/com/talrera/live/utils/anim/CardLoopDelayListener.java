package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

/**
 * 卡片循环播放延迟监听器：每轮结束时 sleep 2s，然后以 remaining-1 调 playCardTimes 开始下一轮。
 * 注意：sleep 在 onAnimationEnd 回调中执行。
 */
final class CardLoopDelayListener extends AnimatorListenerAdapter {

    final int remaining;
    final Context context;
    final AnimationUtils.CardType cardType;

    CardLoopDelayListener(int remaining, Context context, AnimationUtils.CardType cardType) {
        this.remaining = remaining;
        this.context = context;
        this.cardType = cardType;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This blocks whatever thread delivers the callback, normally the UI thread, for two
        // seconds per round.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Each round passes one less; playCardTimes decides when the count is spent.
        int nextRemaining = remaining - 1;
        AnimationUtils.playCardTimes(context, cardType, nextRemaining);
    }
}
