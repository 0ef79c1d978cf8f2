/*
 * Confirming the dialog asks the UnionPay assist library to install its payment plugin, with the
 * activity as context.
 */
package com.elvavan.cnmeach.module.wallet;

import com.unionpay.UPPayAssistEx;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class GoogleUPPayInstallCallback implements DialogCallback {
    final NewRechargeGoogleActivity activity;

    GoogleUPPayInstallCallback(NewRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        UPPayAssistEx.installUPPayPlugin(activity);
    }
}
