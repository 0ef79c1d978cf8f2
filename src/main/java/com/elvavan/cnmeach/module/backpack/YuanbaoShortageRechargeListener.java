package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-yuanbao dialog: opens the wallet.
 */
class YuanbaoShortageRechargeListener implements View.OnClickListener {
    final MyPackageActivity activity;
    final AlertDialogUtil dialog;

    YuanbaoShortageRechargeListener(MyPackageActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
