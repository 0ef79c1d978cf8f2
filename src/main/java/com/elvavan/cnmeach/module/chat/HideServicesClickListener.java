/*
 * Click handler that records the chat services panel as not visible in ChatMain, then removes the
 * panel from the layout with GONE.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class HideServicesClickListener implements android.view.View.OnClickListener {
    final ChatMain chatMain;

    HideServicesClickListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onClick(View view) {
        chatMain.setIsVisableChatServices(false);
        chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
