package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-diamond dialog: opens the wallet.
 */
class JindouShortageRechargeListener implements View.OnClickListener {
    final MyPackageProxy activity;
    final AlertDialogUtil dialog;

    JindouShortageRechargeListener(MyPackageProxy activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.activity.startMyActivity(new Intent(activity.activity, MyWallet.class));
    }
}
