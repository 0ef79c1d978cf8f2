/*
 * Closes the points-transfer dialog when its view is clicked. It has no other effect on the
 * activity, whatever state the screen is in.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

@SuppressWarnings("unused")
class PointsTransferDismissListener implements View.OnClickListener {
    final PointsTransferActivity activity;
    final AlertDialogUtil dialog;

    PointsTransferDismissListener(PointsTransferActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
