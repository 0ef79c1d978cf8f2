package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Only dismisses the dialog; which button was pressed is ignored.
 */
class DialogDismissListener implements DialogInterface.OnClickListener{
    final ViewLargerPic viewer;
    final AlertDialogUtil dialog;

    DialogDismissListener(ViewLargerPic viewLargerPic, AlertDialogUtil a) {
        viewer = viewLargerPic;
        dialog = a;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        // Only dismisses the dialog.
        dialog.dismissDialog();
    }
}
