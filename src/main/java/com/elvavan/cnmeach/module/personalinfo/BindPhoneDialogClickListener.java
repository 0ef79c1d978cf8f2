/*
 * Dialog button handler that first closes the dialog held by the given AlertDialogUtil, then opens
 * the phone-binding screen through the activity's startMyActivity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.account.BindPhoneActivity;

class BindPhoneDialogClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;
    final AlertDialogUtil dialogUtil;

    BindPhoneDialogClickListener(PersonalInfo personalInfo, AlertDialogUtil dialogUtil) {
        this.personalInfo = personalInfo;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        this.dialogUtil.dismissDialog();
        Intent intent = new Intent(this.personalInfo, BindPhoneActivity.class);
        this.personalInfo.startMyActivity(intent);
    }
}
