/*
 * One of five receiver listeners that differ only in the list index they read and the cover they
 * show; this one reads index 0 and shows cover 1.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.dalrira.MarrySendGiftInfo;

/**
 * GiftPopWindow 婚礼送礼接收者点击监听器。
 * 选中第 1 个接收者，显示其遮罩并隐藏其余遮罩。
 */
class MarryReceiverFirstClickListener implements View.OnClickListener {
    private final GiftPopWindow popWindow;
    private final ArrayList receivers;

    MarryReceiverFirstClickListener(GiftPopWindow popWindow, ArrayList receivers) {
        this.popWindow = popWindow;
        this.receivers = receivers;
    }

    @Override
    public void onClick(View v) {
        popWindow.swornIcon1Cover.setVisibility(View.VISIBLE);
        // isSending is never reset here; once any receiver is tapped, GiftSendClickListener sends
        // instead of showing its toast.
        popWindow.isSending = true;
        // An empty receivers list makes get(0) throw.
        App.marryGiftReceiverJid = ((MarrySendGiftInfo) this.receivers.get(0)).getUserJid();

        popWindow.swornIcon2Cover.setVisibility(View.GONE);
        popWindow.swornIcon3Cover.setVisibility(View.GONE);
        popWindow.swornIcon4Cover.setVisibility(View.GONE);
        popWindow.swornIcon5Cover.setVisibility(View.GONE);
    }
}
