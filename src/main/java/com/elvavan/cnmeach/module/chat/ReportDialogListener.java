/*
 * Opens the report screen for the chat user when the first item of a dialog is picked.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.module.report.ReportUserActivity;

class ReportDialogListener implements DialogItemClickListener {

    final ChatMain chatMain;

    ReportDialogListener(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public void onItemClick(int index) {
        // Only index 0 acts; any other item does nothing.
        if (index == 0) {
            Intent intent = new Intent(chatMain, ReportUserActivity.class);
            intent.putExtra("jid", chatMain.user.getJid());
            chatMain.startMyActivity(intent);
        }
    }
}
