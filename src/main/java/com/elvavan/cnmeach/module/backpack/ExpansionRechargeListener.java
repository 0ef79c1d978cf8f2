package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-money bag expansion dialog: opens the wallet.
 */
class ExpansionRechargeListener implements View.OnClickListener {
    final MyPackageActivity activity;
    final AlertDialogUtil dialog;

    ExpansionRechargeListener(MyPackageActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
