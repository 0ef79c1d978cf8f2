/*
 * Forwards a dialog button click to the creator's left-key listener by calling its onConfirm, and
 * does nothing when that listener is unset.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.DialogInterface;

class LeftKeyClickListener implements DialogInterface.OnClickListener {
    final AlertDialogCreator dialogCreator;

    LeftKeyClickListener(AlertDialogCreator dialogCreator) {
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read at click time, so a listener assigned after construction is still
        // used.
        if (dialogCreator.mLeftKeyListener != null) {
            dialogCreator.mLeftKeyListener.onConfirm();
        }
    }
}
