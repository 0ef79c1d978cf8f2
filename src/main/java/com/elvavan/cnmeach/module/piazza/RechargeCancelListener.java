/*
 * Handles the cancel button of the recharge prompt by dismissing the dialog and logging a
 * recharge-view event with the cancel action value.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;

class RechargeCancelListener implements View.OnClickListener {
    final PlazaSendActivity activity;
    final AlertDialogUtil dialog;

    RechargeCancelListener(PlazaSendActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the event is logged, the reverse of the confirm
        // listener's order.
        dialog.dismissDialog();
        UmengUtils.onEvent(activity, "PALAZA_VIEW_RECHARGE",
                new String[]{"动作"}, new String[]{"取消"});
    }
}
