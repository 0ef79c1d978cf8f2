/*
 * A dialog callback whose onConfirm first dismisses the AlertDialogCreator's dialog, then starts
 * MyWallet through the startMyActivity method of RecieveGiftsAcivity, with the activity as the
 * intent's context.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class ConfirmOpenWalletListener implements DialogCallback {
    final RecieveGiftsAcivity activity;
    final AlertDialogCreator creator;

    ConfirmOpenWalletListener(RecieveGiftsAcivity recieveGiftsAcivity, AlertDialogCreator alertDialogCreator) {
        this.activity = recieveGiftsAcivity;
        this.creator = alertDialogCreator;
    }

    @Override
    public void onConfirm() {
        this.creator.dismissDialog();
        this.activity.startMyActivity(new Intent(this.activity, MyWallet.class));
    }
}
