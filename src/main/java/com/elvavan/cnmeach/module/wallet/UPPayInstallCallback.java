/*
 * Confirming the dialog installs the UnionPay payment plugin through the UnionPay assist library,
 * with the activity as context.
 */
package com.elvavan.cnmeach.module.wallet;

import com.unionpay.UPPayAssistEx;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class UPPayInstallCallback implements DialogCallback {
    final NewRechageActivity activity;

    UPPayInstallCallback(NewRechageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        UPPayAssistEx.installUPPayPlugin(activity);
    }
}
