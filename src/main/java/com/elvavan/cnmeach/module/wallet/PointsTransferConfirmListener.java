/*
 * Confirm button of a points-transfer dialog. For action 1 it requests the transfer, for any other
 * action it does nothing, and in both cases it then closes the dialog.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

@SuppressWarnings("unused")
class PointsTransferConfirmListener implements View.OnClickListener {
    final PointsTransferActivity activity;
    final int action;
    final AlertDialogUtil dialog;

    PointsTransferConfirmListener(PointsTransferActivity activity, int action, AlertDialogUtil dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                activity.requestTransferPoints();
                break;
        }
        dialog.dismissDialog();
    }
}
