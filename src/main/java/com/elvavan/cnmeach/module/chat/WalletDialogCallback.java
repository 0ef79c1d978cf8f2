/*
 * On confirm, closes the dialog built by AlertDialogCreator and then opens MyWallet through
 * ChatMain.startMyActivity, with the dismissal done first. It is the DialogCallback counterpart of
 * WalletDialogListener.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletDialogCallback implements DialogCallback {

    final ChatMain chatMain;
    final AlertDialogCreator dialogCreator;

    WalletDialogCallback(ChatMain main, AlertDialogCreator creator) {
        this.chatMain = main;
        this.dialogCreator = creator;
    }

    @Override
    public void onConfirm() {
        this.dialogCreator.dismissDialog();
        Intent intent = new Intent(this.chatMain, MyWallet.class);
        this.chatMain.startMyActivity(intent);
    }
}
