/*
 * View click handler that only dismisses the AlertDialogUtil it was built with. It reads nothing
 * from ChatMain.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class AlertDismissClickListener implements android.view.View.OnClickListener {
    final ChatMain chatMain;
    final AlertDialogUtil dialogUtil;

    AlertDismissClickListener(ChatMain chatMain, AlertDialogUtil alertDialogUtil) {
        this.chatMain = chatMain;
        this.dialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
    }
}
