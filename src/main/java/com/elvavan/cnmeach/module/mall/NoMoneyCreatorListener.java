package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-money dialog: opens the wallet.
 */
class NoMoneyCreatorListener implements DialogCallback {
    final SendGiftChooiceUserActivity activity;
    final AlertDialogCreator dialog;

    NoMoneyCreatorListener(SendGiftChooiceUserActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
