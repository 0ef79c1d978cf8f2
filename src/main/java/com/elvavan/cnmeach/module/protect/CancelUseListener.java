/*
 * Cancel button of EnableProtectActivity's confirm dialog: it closes the dialog and clears the
 * activity's selectedInfo so that no item stays chosen.
 */
package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.View.OnClickListener;

class CancelUseListener implements OnClickListener {
    final EnableProtectActivity activity;

    CancelUseListener(EnableProtectActivity enableActivity) {
        activity = enableActivity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismissDialog();
        activity.selectedInfo = null;
    }
}
