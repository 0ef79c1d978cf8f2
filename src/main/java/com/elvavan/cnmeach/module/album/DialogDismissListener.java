/*
 * Dialog button handler whose only effect is to dismiss the dialog held in AlertDialogUtil, for
 * buttons that should just close it.
 */
package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogDismissListener implements DialogInterface.OnClickListener{
    final ViewLargerPic viewer;
    final AlertDialogUtil dialog;

    DialogDismissListener(ViewLargerPic viewLargerPic, AlertDialogUtil dialogUtil) {
        viewer = viewLargerPic;
        dialog = dialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismissDialog();
    }
}
