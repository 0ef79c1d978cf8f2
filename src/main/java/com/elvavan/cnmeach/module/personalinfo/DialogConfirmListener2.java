/*
 * Dialog list handler that dismisses the dialog, then passes the chosen index to the activity's
 * handleWeiboMenuItem.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    final PersonalInfo personalInfo;

    DialogConfirmListener2(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the position of the tapped item.
        this.personalInfo.handleWeiboMenuItem(which);
    }
}
