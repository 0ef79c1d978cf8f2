package com.elvavan.cnmeach.module.gift;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the not-enough-money dialog: opens the wallet.
 */
class NotEnoughYuanbaoLeftListener implements DialogCallback {
    final GiftCategoryActivity activity;
    final AlertDialogCreator dialog;

    NotEnoughYuanbaoLeftListener(GiftCategoryActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
