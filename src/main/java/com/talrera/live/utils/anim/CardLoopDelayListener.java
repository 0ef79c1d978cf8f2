package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.talrera.live.application.TalreraApplication;

/**
 * 卡片循环播放延迟监听器：每轮结束后等 2s，然后以 remaining-1 调 playCardTimes 开始下一轮。
 * 注意：等待由主线程 handler 延迟投递，不阻塞 onAnimationEnd 回调所在的线程。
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
        // Each round passes one less; playCardTimes decides when the count is spent.
        int nextRemaining = remaining - 1;
        // The next round starts two seconds later, posted to the UI thread, which stays free
        // meanwhile.
        TalreraApplication.handler.postDelayed(() -> AnimationUtils.playCardTimes(context, cardType, nextRemaining), 2000);
    }
}
