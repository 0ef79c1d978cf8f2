/*
 * Dialog button listener that only closes the dialog held by its AlertDialogUtil helper.
 */
package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class LargerPicCancelListener implements DialogInterface.OnClickListener{
    final ViewLargerPic pic;
    final AlertDialogUtil dialog;

    LargerPicCancelListener(ViewLargerPic pic, AlertDialogUtil dialog) {
        this.pic = pic;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dismissal goes through the stored helper, not through the DialogInterface argument.
        this.dialog.dismissDialog();
    }
}
