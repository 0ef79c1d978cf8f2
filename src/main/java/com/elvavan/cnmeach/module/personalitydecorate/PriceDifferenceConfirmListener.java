package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the price-difference scene dialog: opens the wallet.
 */
class PriceDifferenceConfirmListener implements View.OnClickListener {
    final SceneActionClickListener activity;
    final AlertDialogUtil dialog;

    PriceDifferenceConfirmListener(SceneActionClickListener activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.activity.startMyActivity(new Intent(activity.activity, MyWallet.class));
    }
}
