package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the bag expansion failure dialog: opens the wallet.
 */
class ExpansionFailRechargeListener implements View.OnClickListener {
    final MyPackageProxy activity;
    final AlertDialogUtil dialog;

    ExpansionFailRechargeListener(MyPackageProxy activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.activity.startMyActivity(new Intent(activity.activity, MyWallet.class));
    }
}
