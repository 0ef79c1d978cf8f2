package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Confirm of the new-style insufficient-funds dialog: opens the wallet to recharge.
 */
class InsufficientFundsListner implements DialogCallback {
    final CheckMyMarryHomeActivity activity;
    final AlertDialogCreator dialog;

    InsufficientFundsListner(CheckMyMarryHomeActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
