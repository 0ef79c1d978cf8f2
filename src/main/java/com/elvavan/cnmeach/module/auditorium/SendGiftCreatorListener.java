package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge on the gift-sending failure dialog: opens the wallet.
 */
class SendGiftCreatorListener implements DialogCallback {
    final LiTangActivity activity;
    final AlertDialogCreator dialog;

    SendGiftCreatorListener(LiTangActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startMyActivity(new Intent(activity, MyWallet.class));
    }
}
