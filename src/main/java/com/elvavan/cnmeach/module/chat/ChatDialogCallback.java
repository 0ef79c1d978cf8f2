/*
 * Adapts ChatMain to the DialogCallback interface so that a dialog can hand its confirm action to
 * ChatMain. No cancel path is defined here.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Sends a dialog confirm on to ChatMain.fetchData.
 */
class ChatDialogCallback implements DialogCallback {

    final ChatMain chatMain;

    ChatDialogCallback(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onConfirm() {
        ChatDialogCallback.this.chatMain.fetchData();
    }
}
