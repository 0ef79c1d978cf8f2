package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-yuanbao dialog: opens the wallet.
 */
class YuanbaoShortageDialogListener implements DialogCallback {
    final MyPackageActivity activity;
    final AlertDialogCreator dialog;

    YuanbaoShortageDialogListener(MyPackageActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
