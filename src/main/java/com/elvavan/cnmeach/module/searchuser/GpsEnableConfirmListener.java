/*
 * Accept button of the GPS prompt shown by SetAdvanceSearchConActivity. It closes the dialog
 * first, then opens the system GPS settings through LocationHelper so location can be turned on.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.LocationHelper;

class GpsEnableConfirmListener implements View.OnClickListener {
    final SetAdvanceSearchConActivity activity;
    final AlertDialogUtil dialog;

    GpsEnableConfirmListener(SetAdvanceSearchConActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        LocationHelper.getInstance(activity).openGpsSettings();
    }
}
