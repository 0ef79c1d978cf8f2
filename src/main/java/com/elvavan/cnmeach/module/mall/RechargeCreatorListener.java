package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the insufficient-balance dialog: opens the wallet.
 */
class RechargeCreatorListener implements DialogCallback {
    final SendGiftChooiceUserActivity activity;
    final AlertDialogCreator dialog;

    RechargeCreatorListener(SendGiftChooiceUserActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
