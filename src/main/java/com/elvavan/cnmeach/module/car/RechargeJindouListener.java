package com.elvavan.cnmeach.module.car;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-diamond upgrade dialog: opens the wallet.
 */
class RechargeJindouListener implements DialogCallback {
    final CarRankActivity activity;
    final AlertDialogCreator dialog;

    RechargeJindouListener(CarRankActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
