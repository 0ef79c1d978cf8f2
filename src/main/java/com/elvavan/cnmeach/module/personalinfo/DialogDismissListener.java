/*
 * Dialog button handler that just closes the dialog, whichever button was pressed.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PersonalInfo personalInfo;

    DialogDismissListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
