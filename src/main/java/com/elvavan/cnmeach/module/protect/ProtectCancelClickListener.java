/*
 * Cancel button of UpGreadeProtectActivity's upgrade dialog: it dismisses confirmDialog and clears
 * selectedInfo, so no item remains chosen.
 */
package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.View.OnClickListener;

class ProtectCancelClickListener implements OnClickListener {
    final UpGreadeProtectActivity activity;

    ProtectCancelClickListener(UpGreadeProtectActivity upActivity) {
        activity = upActivity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
        activity.selectedInfo = null;
    }
}
