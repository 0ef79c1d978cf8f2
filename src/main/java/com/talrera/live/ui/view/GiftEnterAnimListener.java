/*
 * When the entrance animation of a gift ends, slides the second gift icon in from the left. It
 * then hands the from and to indices given at construction to SendGiftView.updateSecondCombo, so
 * the combo count for the second slot continues.
 */
package com.talrera.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talrera.live.utils.anim.AnimationUtils;
import com.talrera.live.utils.log.DebugLog;

class GiftEnterAnimListener extends AnimatorListenerAdapter {
    final SendGiftView giftView;
    final int fromIndex;
    final int toIndex;

    GiftEnterAnimListener(SendGiftView giftView, int fromIndex, int toIndex) {
        this.giftView = giftView;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DebugLog.error("进来动画执行完2");
        AnimationUtils.slideFromLeft(giftView.secondGiftIcon, 500L, 100L);
        giftView.updateSecondCombo(fromIndex, toIndex);
    }
}
