/*
 * Closes the dialog it was given when its view is clicked, and takes no other action.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogListener2 implements View.OnClickListener {
    final SettingSubscribeNoticeActivity activity;
    final AlertDialogUtil dialogUtil;

    DismissDialogListener2(SettingSubscribeNoticeActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    public void onClick(View v) {
        this.dialogUtil.dismissDialog();
    }
}
