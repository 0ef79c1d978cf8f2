package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-money scene dialog: opens the wallet.
 */
class NoMoneyDialogConfirmListener implements View.OnClickListener {
    final SceneClickHandler activity;
    final AlertDialogUtil dialog;

    NoMoneyDialogConfirmListener(SceneClickHandler activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.activity.startMyActivity(new Intent(activity.activity, MyWallet.class));
    }
}
