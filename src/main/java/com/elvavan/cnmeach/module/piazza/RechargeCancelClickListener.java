/*
 * Handles the cancel button of a recharge prompt: it closes the dialog, then logs
 * PALAZA_VIEW_RECHARGE with one attribute pair marking the action as cancelled.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;

class RechargeCancelClickListener implements View.OnClickListener {
    final CopyOfPlazaaaaView plazaView;
    final AlertDialogUtil dialogUtil;

    RechargeCancelClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView,
            AlertDialogUtil alertDialogUtil) {
        plazaView = copyOfPlazaaaaView;
        dialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before logging, the reverse of the confirm listener, and no
        // other action follows.
        dialogUtil.dismissDialog();
        UmengUtils.onEvent(plazaView.activity, "PALAZA_VIEW_RECHARGE",
                new String[] { "动作" }, new String[] { "取消" });
    }

}
