/*
 * Each click dismisses the AlertDialogUtil passed in, then starts MyWallet from
 * RecieveGiftsAcivity through its startMyActivity helper.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class DismissAndOpenWalletClickListener implements View.OnClickListener {
    final RecieveGiftsAcivity activity;
    final AlertDialogUtil dialog;

    DismissAndOpenWalletClickListener(RecieveGiftsAcivity recieveGiftsAcivity, AlertDialogUtil alertDialogUtil) {
        this.activity = recieveGiftsAcivity;
        this.dialog = alertDialogUtil;
    }

    public void onClick(View v) {
        this.dialog.dismissDialog();
        this.activity.startMyActivity(new Intent(this.activity, MyWallet.class));
    }
}
