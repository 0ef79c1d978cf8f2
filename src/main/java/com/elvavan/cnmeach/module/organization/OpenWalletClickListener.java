/*
 * Click listener on the create screen's dialog that closes the dialog and then opens the MyWallet
 * screen through startMyActivity.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class OpenWalletClickListener implements View.OnClickListener{
    final OrganizationCreateActivity activity;
    final AlertDialogUtil dialogUtil;

    OpenWalletClickListener(OrganizationCreateActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from staying open over the create screen while the
        // wallet is shown.
        dialogUtil.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
