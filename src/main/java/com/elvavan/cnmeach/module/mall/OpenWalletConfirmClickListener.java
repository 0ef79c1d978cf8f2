/*
 * Confirm-button handler for a dialog. It closes the AlertDialogUtil passed in at construction,
 * then opens the MyWallet screen through the activity's startMyActivity.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class OpenWalletConfirmClickListener
    implements View.OnClickListener {
    final AllMallMainActivity activity;
    final AlertDialogUtil alertDialogUtil;

    OpenWalletConfirmClickListener(AllMallMainActivity activity, AlertDialogUtil alertDialogUtil) {
        this.activity = activity;
        this.alertDialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        // The dialog closed here is the one captured at construction, not whatever the activity's
        // alertDialogUtil field holds at click time.
        alertDialogUtil.dismissDialog();
        Intent intent = new Intent(activity, MyWallet.class);
        activity.startMyActivity(intent);
    }
}
