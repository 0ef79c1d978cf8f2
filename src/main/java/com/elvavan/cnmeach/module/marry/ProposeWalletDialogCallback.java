/*
 * Confirming this dialog opens the MyWallet screen through the activity's startMyActivity, using
 * an explicit intent with no extras.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class ProposeWalletDialogCallback implements DialogCallback {
    final ProposeActivity activity;

    ProposeWalletDialogCallback(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, MyWallet.class);
        activity.startMyActivity(intent);
    }
}
