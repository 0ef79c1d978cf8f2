/*
 * A cancelled dialog is treated as a back press by calling onKeyDown with KEYCODE_BACK and a null
 * event.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.DialogInterface;
import android.view.KeyEvent;

class GoogleRechargeCancelListener implements DialogInterface.OnCancelListener {
    final NewRechargeGoogleActivity activity;

    GoogleRechargeCancelListener(NewRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
