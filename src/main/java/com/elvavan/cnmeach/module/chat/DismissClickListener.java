/*
 * Platform dialog button handler that only dismisses the wrapping AlertDialogUtil. The pressed
 * button and the dialog argument are ignored.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ChatMain chatMain;
    final AlertDialogUtil dialogUtil;

    DismissClickListener(ChatMain chatMain, AlertDialogUtil alertDialogUtil) {
        this.chatMain = chatMain;
        this.dialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogUtil.dismissDialog();
    }
}
