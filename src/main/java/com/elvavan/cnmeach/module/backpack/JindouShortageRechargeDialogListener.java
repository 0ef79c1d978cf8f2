package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-diamond dialog: opens the wallet.
 */
class JindouShortageRechargeDialogListener implements DialogCallback {
    final MyPackageProxy activity;
    final AlertDialogCreator dialog;

    JindouShortageRechargeDialogListener(MyPackageProxy activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.activity.startMyActivity(new Intent(activity.activity, MyWallet.class));
    }
}
