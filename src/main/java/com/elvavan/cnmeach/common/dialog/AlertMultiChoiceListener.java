/*
 * Forwards each checkbox toggle in a multi-choice alert list to the creator's toggle callback,
 * passing the item index and its new checked state.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.DialogInterface;

class AlertMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final AlertDialogCreator creator;

    AlertMultiChoiceListener(AlertDialogCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The creator's callback may be unset, and toggles are then ignored.
        if (creator.mMultiChoiceListener != null) {
            creator.mMultiChoiceListener.onToggle(which, isChecked);
        }
    }
}
