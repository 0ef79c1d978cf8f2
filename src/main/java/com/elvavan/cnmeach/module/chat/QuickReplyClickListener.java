package com.elvavan.cnmeach.module.chat;

import android.view.View;

/**
 * Sends a fixed quick-reply text and hides the bubble.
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
        chatMain.sendTextMessage(this.text);
        chatMain.setIsVisableChatServices(false);
        chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
