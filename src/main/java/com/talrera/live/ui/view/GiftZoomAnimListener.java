/*
 * After each zoom animation on the second gift's combo, moves to the next step. It calls
 * updateSecondCombo with the index one higher and the same total.
 */
package com.talrera.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talrera.live.utils.log.DebugLog;

class GiftZoomAnimListener extends AnimatorListenerAdapter {
    final SendGiftView giftView;
    final int totalCount;
    final int currentIndex;

    GiftZoomAnimListener(SendGiftView giftView, int totalCount, int currentIndex) {
        this.giftView = giftView;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The logged step number is totalCount minus currentIndex. With totalCount 5 and
        // currentIndex 2, it logs 3.
        DebugLog.error("缩放动画第 " + (totalCount - currentIndex) + " 次执行完2");
        // With index 2 of 5, the next call receives 3 and 5.
        int index = currentIndex + 1;
        giftView.updateSecondCombo(index, totalCount);
    }
}
