/*
 * Button listener for an AlertDialogUtil dialog. It dismisses the dialog and then starts MyWallet
 * through ChatMain.startMyActivity, the same as WalletDialogCallback's confirm does for the other
 * dialog type.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletDialogListener implements View.OnClickListener {

    final ChatMain chatMain;
    final AlertDialogUtil dialog;

    WalletDialogListener(ChatMain main, AlertDialogUtil dialog) {
        this.chatMain = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismissDialog();
        Intent intent = new Intent(this.chatMain, MyWallet.class);
        this.chatMain.startMyActivity(intent);
    }
}
