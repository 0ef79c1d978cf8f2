package com.elvavan.cnmeach.module.organization;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Not enough money to open a box without a key: opens the wallet.
 */
class MoneyDialogLeftListener implements DialogCallback {
    final OrgBoxActivity activity;
    final AlertDialogCreator creator;

    MoneyDialogLeftListener(OrgBoxActivity activity, AlertDialogCreator creator) {
        this.activity = activity;
        this.creator = creator;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
