package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the insufficient-funds dialog: opens the wallet.
 */
class InsufficientFundsLeftListener implements View.OnClickListener {
    final SwornDetailsActivity activity;
    final AlertDialogUtil dialog;

    InsufficientFundsLeftListener(SwornDetailsActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
