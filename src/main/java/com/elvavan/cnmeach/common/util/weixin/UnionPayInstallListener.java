/*
 * Confirming the dialog starts installing the UnionPay payment plugin from the play object's
 * activity.
 */
package com.elvavan.cnmeach.common.util.weixin;

import com.elvavan.cnmeach.common.dialog.ConfirmDialog;
import com.unionpay.UPPayAssistEx;

class UnionPayInstallListener implements ConfirmDialog.DialogCallback {
    final TalreraPlay play;

    UnionPayInstallListener(TalreraPlay play) {
        this.play = play;
    }

    @Override
    public void onConfirm() {
        UPPayAssistEx.installUPPayPlugin(play.activity);
    }
}
