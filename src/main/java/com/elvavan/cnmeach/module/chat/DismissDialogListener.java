/*
 * Dismisses the given dialog on click and does nothing more. Its code matches
 * CancelDialogListener, and the ChatMain reference is not used.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogListener implements View.OnClickListener {

    final ChatMain chatMain;
    final AlertDialogUtil dialog;

    DismissDialogListener(ChatMain main, AlertDialogUtil dialog) {
        this.chatMain = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
