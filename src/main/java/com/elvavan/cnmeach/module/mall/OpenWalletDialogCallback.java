/*
 * DialogCallback whose confirm action first closes the AlertDialogCreator it was built with, then
 * opens MyWallet through the activity's startMyActivity. It does the same as
 * OpenWalletConfirmClickListener, but for dialogs made by AlertDialogCreator instead of
 * AlertDialogUtil.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class OpenWalletDialogCallback
    implements DialogCallback {
    final AllMallMainActivity activity;
    final AlertDialogCreator dialogCreator;

    OpenWalletDialogCallback(AllMallMainActivity activity, AlertDialogCreator dialogCreator) {
        this.activity = activity;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onConfirm() {
        dialogCreator.dismissDialog();
        Intent intent = new Intent(activity, MyWallet.class);
        activity.startMyActivity(intent);
    }
}
