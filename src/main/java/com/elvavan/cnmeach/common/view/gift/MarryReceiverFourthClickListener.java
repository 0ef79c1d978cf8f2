/*
 * Selects the fourth wedding-gift receiver. It shows cover 4, sets popWindow.isSending, and stores
 * the jid of receivers.get(3) in App.marryGiftReceiverJid. It then hides the other four covers so
 * only one selection is visible.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.dalrira.MarrySendGiftInfo;

class MarryReceiverFourthClickListener implements View.OnClickListener {
    private final GiftPopWindow popWindow;
    private final ArrayList receivers;

    MarryReceiverFourthClickListener(GiftPopWindow popWindow, ArrayList receivers) {
        this.popWindow = popWindow;
        this.receivers = receivers;
    }

    @Override
    public void onClick(View v) {
        popWindow.swornIcon4Cover.setVisibility(View.VISIBLE);
        popWindow.isSending = true;
        // receivers needs at least four MarrySendGiftInfo entries, or get(3) throws.
        App.marryGiftReceiverJid = ((MarrySendGiftInfo) this.receivers.get(3)).getUserJid();

        popWindow.swornIcon1Cover.setVisibility(View.GONE);
        popWindow.swornIcon2Cover.setVisibility(View.GONE);
        popWindow.swornIcon3Cover.setVisibility(View.GONE);
        popWindow.swornIcon5Cover.setVisibility(View.GONE);
    }
}
