/*
 * Opens the send-gift dialog for the gift given at construction, or skips it when the gift is
 * null. The services bubble is hidden either way.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import net.dalrira.Gifts;

class GiftClickListener implements View.OnClickListener {

    final ChatMain chatMain;
    final Gifts gift;

    GiftClickListener(ChatMain main, Gifts gift) {
        this.chatMain = main;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        if (this.gift != null) {
            this.chatMain.showSendGiftDialog(this.gift);
        }

        this.chatMain.setIsVisableChatServices(false);
        this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
