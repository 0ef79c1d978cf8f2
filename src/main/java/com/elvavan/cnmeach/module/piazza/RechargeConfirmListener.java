/*
 * Handles the confirm button of the recharge prompt: it logs the recharge-view event with the
 * confirm action value, closes the dialog, then opens the MyWallet screen through the activity.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class RechargeConfirmListener implements View.OnClickListener {
    final PlazaSendActivity activity;
    final AlertDialogUtil dialog;

    RechargeConfirmListener(PlazaSendActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both recharge listeners log the same event key and differ only in the action value.
        UmengUtils.onEvent(activity, "PALAZA_VIEW_RECHARGE",
                new String[]{"动作"}, new String[]{"确认"});
        dialog.dismissDialog();
        Intent w = new Intent(activity, MyWallet.class);
        // Launched with startActivityNoClearTop, so the send screen is kept in the stack under the
        // wallet.
        activity.startActivityNoClearTop(w);
    }
}
