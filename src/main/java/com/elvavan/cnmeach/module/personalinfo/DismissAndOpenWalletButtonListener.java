/*
 * A view click listener that dismisses the given AlertDialogUtil before it opens MyWallet through
 * the startMyActivity method of RecieveGiftsAcivity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class DismissAndOpenWalletButtonListener implements View.OnClickListener {
    final RecieveGiftsAcivity activity;
    final AlertDialogUtil dialog;

    DismissAndOpenWalletButtonListener(RecieveGiftsAcivity recieveGiftsAcivity, AlertDialogUtil alertDialogUtil) {
        this.activity = recieveGiftsAcivity;
        this.dialog = alertDialogUtil;
    }

    public void onClick(View v) {
        this.dialog.dismissDialog();
        this.activity.startMyActivity(new Intent(this.activity, MyWallet.class));
    }
}
