/*
 * Selects the second sworn gift receiver on click. It shows only the second of the five cover
 * views, stores that receiver's username in App.swornGiftReceiverJid and sets isSending so the
 * send button will dispatch the gift.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.dalrira.Fellow;

class SecondReceiverClickListener implements View.OnClickListener {
    final GiftPopWindow popWindow;
    final ArrayList receivers;

    SecondReceiverClickListener(GiftPopWindow popWindow, ArrayList receivers) {
        this.popWindow = popWindow;
        this.receivers = receivers;
    }

    @Override
    public void onClick(View view) {
        popWindow.swornIcon2Cover.setVisibility(View.VISIBLE);
        popWindow.isSending = true;
        // The list must hold at least two Fellow entries, as index 1 is read and cast.
        App.swornGiftReceiverJid = ((Fellow) receivers.get(1)).getUsername();
        popWindow.swornIcon1Cover.setVisibility(View.GONE);
        popWindow.swornIcon3Cover.setVisibility(View.GONE);
        popWindow.swornIcon4Cover.setVisibility(View.GONE);
        popWindow.swornIcon5Cover.setVisibility(View.GONE);
    }
}
