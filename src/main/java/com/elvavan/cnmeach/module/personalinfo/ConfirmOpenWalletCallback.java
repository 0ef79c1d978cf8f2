/*
 * On confirm, dismisses the AlertDialogCreator's dialog and then opens the MyWallet screen through
 * the startMyActivity method of RecieveGiftsAcivity. The wallet intent is built with the activity
 * as its context.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class ConfirmOpenWalletCallback implements DialogCallback {
    final RecieveGiftsAcivity activity;
    final AlertDialogCreator creator;

    ConfirmOpenWalletCallback(RecieveGiftsAcivity recieveGiftsAcivity, AlertDialogCreator alertDialogCreator) {
        this.activity = recieveGiftsAcivity;
        this.creator = alertDialogCreator;
    }

    @Override
    public void onConfirm() {
        this.creator.dismissDialog();
        this.activity.startMyActivity(new Intent(this.activity, MyWallet.class));
    }
}
