package com.elvavan.cnmeach.module.car;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-diamond upgrade dialog: opens the wallet.
 */
class JindouNotEnoughLeftListener implements View.OnClickListener {
    final CarRankActivity activity;
    final AlertDialogUtil dialog;

    JindouNotEnoughLeftListener(CarRankActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
