package com.elvavan.cnmeach.module.chat;

import android.view.View;

/**
 * The free flower tip (waiter type 4) tapped: the free flower goes to the partner whose jid the
 * tip carries, and the bubble hides.
 */
class QuickReplyClickListener implements View.OnClickListener {

    final ChatMain chatMain;
    final String text;

    QuickReplyClickListener(ChatMain main, String text) {
        this.chatMain = main;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        chatMain.sendFreeFlower(this.text);
        chatMain.setIsVisableChatServices(false);
        chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
