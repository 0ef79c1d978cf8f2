/*
 * Item handler for an AlertDialogCreator list. It dismisses the dialog first, then hands the
 * clicked position to ChatMain.handleMusicMenuItem as the menu index.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class DialogItemSelectListener implements DialogItemClickListener {
    final ChatMain chatMain;
    final AlertDialogCreator dialogCreator;

    DialogItemSelectListener(ChatMain chatMain, AlertDialogCreator alertDialogCreator) {
        this.chatMain = chatMain;
        this.dialogCreator = alertDialogCreator;
    }

    @Override
    public void onItemClick(int position) {
        dialogCreator.dismissDialog();
        chatMain.handleMusicMenuItem(position);
    }
}
