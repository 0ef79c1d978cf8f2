/*
 * View click handler that closes the dialog held by the given AlertDialogUtil and does nothing
 * else.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener4 implements View.OnClickListener {
    final PersonalInfo personalInfo;
    final AlertDialogUtil dialogUtil;

    DismissDialogClickListener4(PersonalInfo personalInfo, AlertDialogUtil dialogUtil) {
        this.personalInfo = personalInfo;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        this.dialogUtil.dismissDialog();
    }
}
