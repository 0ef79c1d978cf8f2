/*
 * Same flow as the AlertDialogCreator choice callback, but for a DialogInterface list: the
 * AlertDialogUtil dialog is dismissed, then the item index which goes to onMoreMenuSelected.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class PersonInfoChoiceClickListener implements DialogInterface.OnClickListener {
    final NewPersonInfo personInfo;
    final AlertDialogUtil dialogUtil;

    PersonInfoChoiceClickListener(NewPersonInfo personInfo, AlertDialogUtil dialogUtil) {
        this.personInfo = personInfo;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogUtil.dismissDialog();
        personInfo.onMoreMenuSelected(which);
    }
}
