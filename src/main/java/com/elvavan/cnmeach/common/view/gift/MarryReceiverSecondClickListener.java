/*
 * Selects the second wedding-gift receiver. It shows cover 2, sets popWindow.isSending, and stores
 * the jid of receivers.get(1) in App.marryGiftReceiverJid. It then hides the other four covers so
 * only one selection is visible.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.dalrira.MarrySendGiftInfo;

class MarryReceiverSecondClickListener implements View.OnClickListener {
    private final GiftPopWindow popWindow;
    private final ArrayList receivers;

    MarryReceiverSecondClickListener(GiftPopWindow popWindow, ArrayList receivers) {
        this.popWindow = popWindow;
        this.receivers = receivers;
    }

    @Override
    public void onClick(View v) {
        popWindow.swornIcon2Cover.setVisibility(View.VISIBLE);
        popWindow.isSending = true;
        // receivers needs at least two MarrySendGiftInfo entries, or get(1) throws.
        App.marryGiftReceiverJid = ((MarrySendGiftInfo) this.receivers.get(1)).getUserJid();

        popWindow.swornIcon1Cover.setVisibility(View.GONE);
        popWindow.swornIcon3Cover.setVisibility(View.GONE);
        popWindow.swornIcon4Cover.setVisibility(View.GONE);
        popWindow.swornIcon5Cover.setVisibility(View.GONE);
    }
}
