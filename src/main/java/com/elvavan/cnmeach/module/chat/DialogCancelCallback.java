/*
 * Dialog callback whose confirm action does nothing, so confirming simply leaves the dialog's own
 * behaviour.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class DialogCancelCallback implements DialogCallback {
    final ChatMain chatMain;

    DialogCancelCallback(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onConfirm() {
    }
}
