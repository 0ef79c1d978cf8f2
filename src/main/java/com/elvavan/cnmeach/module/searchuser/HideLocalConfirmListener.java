/*
 * Accept button of the dialog that SetAdvanceSearchConActivity shows when distance display is off.
 * It closes the dialog, then starts the SystemSetting screen through startMyActivity, and the
 * condition screen stays open.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.setting.SystemSetting;

class HideLocalConfirmListener implements View.OnClickListener {
    final SetAdvanceSearchConActivity activity;
    final AlertDialogUtil dialog;

    HideLocalConfirmListener(SetAdvanceSearchConActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        Intent intent = new Intent(activity, SystemSetting.class);
        activity.startMyActivity(intent);
    }
}
