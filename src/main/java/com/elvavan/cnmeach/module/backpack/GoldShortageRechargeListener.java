package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-gold dialog: opens the wallet.
 */
class GoldShortageRechargeListener implements View.OnClickListener {
    final MyPackageActivity activity;
    final AlertDialogUtil dialog;

    GoldShortageRechargeListener(MyPackageActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
