/*
 * Dialog button that only dismisses its AlertDialogUtil dialog; the button index and the
 * NewPersonInfo screen play no part in the click.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class PersonInfoDismissClickListener implements DialogInterface.OnClickListener {
    final NewPersonInfo personInfo;
    final AlertDialogUtil dialogUtil;

    PersonInfoDismissClickListener(NewPersonInfo personInfo, AlertDialogUtil dialogUtil) {
        this.personInfo = personInfo;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogUtil.dismissDialog();
    }
}
