/*
 * Dialog button that, for action 1, re-enables the transfer inputs and hides the progress bar
 * before closing the dialog. Any other action only closes it.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

@SuppressWarnings("unused")
class PointsTransferHideListener implements View.OnClickListener {
    final PointsTransferActivity activity;
    final int action;
    final AlertDialogUtil dialog;

    PointsTransferHideListener(PointsTransferActivity activity, int action, AlertDialogUtil dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                activity.setInputsEnabled(true);
                activity.progressBar.setVisibility(View.GONE);
                break;
        }
        dialog.dismissDialog();
    }
}
