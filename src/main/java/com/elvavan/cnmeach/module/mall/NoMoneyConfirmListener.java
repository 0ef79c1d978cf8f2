package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-money dialog: opens the wallet.
 */
class NoMoneyConfirmListener implements View.OnClickListener {
    final AllMallMainActivity activity;
    final AlertDialogUtil dialog;

    NoMoneyConfirmListener(AllMallMainActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
