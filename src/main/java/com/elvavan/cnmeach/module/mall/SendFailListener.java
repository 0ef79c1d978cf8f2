package com.elvavan.cnmeach.module.mall;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * "Start now" on the gift-failed dialog: opens the wallet to recharge.
 */
class SendFailListener implements DialogCallback {
    final SendGiftChooiceUserActivity activity;

    SendFailListener(SendGiftChooiceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
