/*
 * Chains the combo scale steps: when one scale animation ends, calls SendGiftView.updateFirstCombo
 * with the index advanced by one and the same count.
 */
package com.talrera.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talrera.live.utils.log.DebugLog;

class SendGiftScaleListener extends AnimatorListenerAdapter {
    final SendGiftView view;
    final int count;
    final int index;

    SendGiftScaleListener(SendGiftView view, int count, int index) {
        this.view=view;
        this.count=count;
        this.index=index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DebugLog.error("缩放动画第 " + (count - index) + " 次执行完1");
        // For example, count 5 and index 2 log step 3 and then call updateFirstCombo(3, 5).
        int next = index + 1;
        view.updateFirstCombo(next, count);
    }
}
