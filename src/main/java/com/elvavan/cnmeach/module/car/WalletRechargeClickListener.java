/*
 * Dialog button handler that closes the dialog and opens the MyWallet screen through the
 * activity's startMyActivity.
 */
package com.elvavan.cnmeach.module.car;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletRechargeClickListener implements View.OnClickListener {

    private final CarRankActivity activity;
    private final AlertDialogUtil dialogUtil;

    WalletRechargeClickListener(CarRankActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
        // The activity, not the dialog, is used as the Intent's context.
        Intent intent = new Intent(activity, MyWallet.class);
        activity.startMyActivity(intent);
    }
}
