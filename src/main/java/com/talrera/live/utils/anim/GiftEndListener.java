/*
 * Drives one gift flight. The gift view becomes visible when its animator starts. On end it is
 * hidden, an optional follow-on listener gets the end event, and the view is moved back to the
 * stored start coordinates so the next run begins from the same place.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talrera.live.utils.log.DebugLog;

/**
 * 礼物动画 end listener：end 时隐藏 view，触发 nextListener，
 * 然后把 view 重置到 startPosition[0..1]。
 */
final class GiftEndListener extends AnimatorListenerAdapter {
    final View giftView;
    final AnimatorListenerAdapter nextListener;
    final float[] startPosition;

    GiftEndListener(View giftView, AnimatorListenerAdapter nextListener, float[] startPosition) {
        this.giftView = giftView;
        this.nextListener = nextListener;
        this.startPosition = startPosition;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        giftView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DebugLog.error("礼物结束坐标   " + giftView.getX() + "," + giftView.getY() + "=====> "
                + giftView.getTranslationY());

        giftView.setVisibility(View.INVISIBLE);

        if (nextListener != null) {
            nextListener.onAnimationEnd(animation);
        }

        // startPosition needs at least two entries, x at index 0 and y at index 1. setX and setY
        // give absolute positions by adjusting translation.
        giftView.setX(startPosition[0]);
        giftView.setY(startPosition[1]);
        DebugLog.error("隐藏礼物后礼物的位置111  " + giftView.getTranslationX() + "  " + giftView.getTranslationY());
        DebugLog.error("礼物开始坐标 111  " + giftView.getX() + "," + giftView.getY() + "=====> "
                + giftView.getTranslationY());
    }
}
