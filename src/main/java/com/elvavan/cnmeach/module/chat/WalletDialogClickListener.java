/*
 * Closes the dialog and opens the wallet screen when the dialog's button is clicked.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletDialogClickListener implements View.OnClickListener {

    final AlertDialogUtil alertDialogUtil;
    final ChatMain chatMain;

    WalletDialogClickListener(ChatMain chatMain, AlertDialogUtil alertDialogUtil) {
        this.chatMain = chatMain;
        this.alertDialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is gone before the wallet screen starts.
        alertDialogUtil.dismissDialog();
        chatMain.startMyActivity(new Intent(chatMain, MyWallet.class));
    }

}
