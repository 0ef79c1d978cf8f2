/*
 * When a gift's enter animation ends, slides the first gift icon in from the left and passes the
 * stored from/to pair to SendGiftView.updateFirstCombo, which continues the combo display.
 */
package com.talrera.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talrera.live.utils.anim.AnimationUtils;
import com.talrera.live.utils.log.DebugLog;

class SendGiftEnterListener extends AnimatorListenerAdapter {
    final SendGiftView view;
    final int from;
    final int to;

    SendGiftEnterListener(SendGiftView view, int from, int to) {

        this.view=view;
        this.from=from;
        this.to=to;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 进来的动画执行完成 左晃动动画
        DebugLog.error("进来动画执行完1");
        AnimationUtils.slideFromLeft(view.firstGiftIcon, 500, 100);
        // 通知显示缩放动画
        view.updateFirstCombo(from, to);
    }
}
