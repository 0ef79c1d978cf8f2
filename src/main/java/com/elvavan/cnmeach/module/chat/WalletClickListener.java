package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Dialog button handler that closes the AlertDialogUtil and opens the wallet screen from ChatMain.
 */
class WalletClickListener implements android.view.View.OnClickListener {
    final ChatMain chatMain;
    final AlertDialogUtil dialogUtil;

    WalletClickListener(ChatMain chatMain, AlertDialogUtil alertDialogUtil) {
        this.chatMain = chatMain;
        this.dialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the next activity starts.
        dialogUtil.dismissDialog();
        Intent intent = new Intent(chatMain, MyWallet.class);
        // An existing wallet instance is reused instead of stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        chatMain.startMyActivity(intent);
    }
}
