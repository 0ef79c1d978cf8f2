package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Confirm key of the no-money dialog: closes it and opens the wallet.
 */
class NoMoneyConfirmListener implements View.OnClickListener {
    final CheckMyMarryHomeActivity activity;
    final AlertDialogUtil dialog;

    NoMoneyConfirmListener(CheckMyMarryHomeActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
