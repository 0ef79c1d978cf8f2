/*
 * onClick only dismisses the AlertDialogUtil passed in, and SettingSubscribeNoticeActivity stays
 * as it is.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class CloseSubscribeDialogClickListener implements View.OnClickListener {
    final SettingSubscribeNoticeActivity activity;
    final AlertDialogUtil dialog;

    CloseSubscribeDialogClickListener(SettingSubscribeNoticeActivity settingSubscribeNoticeActivity, AlertDialogUtil alertDialogUtil) {
        this.activity = settingSubscribeNoticeActivity;
        this.dialog = alertDialogUtil;
    }

    public void onClick(View v) {
        this.dialog.dismissDialog();
    }
}
