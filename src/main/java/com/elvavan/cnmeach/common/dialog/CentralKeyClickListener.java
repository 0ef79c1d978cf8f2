/*
 * Forwards a dialog button click to the creator's central-key listener by calling its onConfirm,
 * and does nothing when that listener is unset.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.DialogInterface;

class CentralKeyClickListener implements DialogInterface.OnClickListener {
    final AlertDialogCreator dialogCreator;

    CentralKeyClickListener(AlertDialogCreator dialogCreator) {
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read at click time, so a listener set on the creator after this object is
        // built still fires.
        if (dialogCreator.mCentralKeyListener != null) {
            dialogCreator.mCentralKeyListener.onConfirm();
        }
    }
}
