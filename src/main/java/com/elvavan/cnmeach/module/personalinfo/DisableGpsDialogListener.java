/*
 * Negative choice of the GPS prompt on NewPersonInfo: it closes the dialog, clears the global
 * need-GPS flag and the screen's showing flag, and posts message 0 to the screen's handler only
 * while a new-version alert is pending.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;

class DisableGpsDialogListener implements DialogInterface.OnClickListener {
    final NewPersonInfo personInfo;

    DisableGpsDialogListener(NewPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        personInfo.alertDialogUtil.dismissDialog();
        App.isNeedEnableGpsModule = false;
        personInfo.isShowingDialog = false;
        if (App.isNewVersionAlert) {
            personInfo.messageHandler.sendEmptyMessage(0);
        }
    }
}
