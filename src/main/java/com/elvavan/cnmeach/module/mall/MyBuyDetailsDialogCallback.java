/*
 * Confirmation callback that asks the details activity to request deletion of its purchase records
 * when the user confirms; it dismisses no dialog itself.
 */
package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class MyBuyDetailsDialogCallback implements DialogCallback {
    final MyBuyDetailsActivity activity;

    MyBuyDetailsDialogCallback(MyBuyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestDeletePurchases();
    }
}
