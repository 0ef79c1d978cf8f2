package com.elvavan.cnmeach.module.weiboshare;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "No" on the WeChat install prompt: closes the prompt.
 */
class InstallDialogOkListener implements DialogInterface.OnClickListener {
    final AlertDialogUtil dialog;

    InstallDialogOkListener(AlertDialogUtil dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
    }
}
