/*
 * Handles the wallet button inside a dialog: it dismisses the dialog and then opens the wallet
 * screen through the activity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletOpenListener implements View.OnClickListener {
    final SettingSubscribeNoticeActivity activity;
    final AlertDialogUtil dialogUtil;

    WalletOpenListener(SettingSubscribeNoticeActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    public void onClick(View v) {
        // The dialog is closed before the new screen starts, so it does not remain on top of this
        // activity.
        this.dialogUtil.dismissDialog();
        Intent intent = new Intent(this.activity, MyWallet.class);
        this.activity.startMyActivity(intent);
    }
}
