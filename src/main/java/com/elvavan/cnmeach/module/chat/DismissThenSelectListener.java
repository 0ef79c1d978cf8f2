/*
 * Platform dialog item handler: it dismisses the AlertDialogUtil, then forwards the clicked index,
 * which, to ChatMain.handleMusicMenuItem, as the same index DialogItemSelectListener passes.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissThenSelectListener implements DialogInterface.OnClickListener {
    final ChatMain chatMain;
    final AlertDialogUtil dialogUtil;

    DismissThenSelectListener(ChatMain chatMain, AlertDialogUtil alertDialogUtil) {
        this.chatMain = chatMain;
        this.dialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogUtil.dismissDialog();
        chatMain.handleMusicMenuItem(which);
    }
}
