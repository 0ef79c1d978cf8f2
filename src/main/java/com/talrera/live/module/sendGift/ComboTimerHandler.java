/*
 * Reacts to a ProgressBarView combo countdown for a GiftSelectButtonMenu, reading and resetting
 * the menu's package-level combo fields. Each tick adds one to comboCount. onComboThreeSeconds
 * sends the count gathered so far as one gift event when it is above zero, then restarts the
 * count. onComboEnd sends what remains, hides the timer, deselects the gift and closes the popup.
 * Both sends need a listener and a selected gift.
 */
package com.talrera.live.module.sendGift;

import android.view.View;

import com.talrera.live.ui.view.ProgressBarView;
import com.talrera.live.utils.log.DebugLog;

class ComboTimerHandler implements ProgressBarView.ComboTimerListener {
    final GiftSelectButtonMenu menu;

     ComboTimerHandler(GiftSelectButtonMenu giftSelectButtonMenu) {
        menu=giftSelectButtonMenu;
    }

    @Override
    public void onComboEnd() {
        DebugLog.error("倒计时结束点击了" + menu.comboCount);
        if (menu.giftListener != null && menu.selectedGift != null) {
            // 发送事件给Fragment
            menu.selectedGift.setDoubleCount(menu.comboCount);
            menu.giftListener.onAction(GiftSelectButtonMenu.EVENT_SEND, null, menu.selectedGift);
        }
        menu.timerView.setVisibility(View.GONE);
        // Cleared so that the next send press on a combo gift starts a new countdown.
        menu.comboStarted = false;
        menu.toggleSelect();
        menu.comboCount = 0;
        menu.popupWindow.dismiss();
    }

    @Override
    public void onComboTick() {
        menu.comboCount++;
    }

    @Override
    public void onComboThreeSeconds() {
        DebugLog.error("=============倒计时3s了开始发送礼物=============");
        if (menu.giftListener != null && menu.selectedGift != null && menu.comboCount > 0) {
            // 发送事件给Fragment
            menu.selectedGift.setDoubleCount(menu.comboCount);
            menu.giftListener.onAction(GiftSelectButtonMenu.EVENT_SEND, null, menu.selectedGift);
        }
        menu.comboCount = 0;// 开始重新倒计时
    }
}
