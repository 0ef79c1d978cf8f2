/*
 * Turns a dialog cancel into back-key handling by calling onKeyDown with KEYCODE_BACK and a null
 * KeyEvent.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RechargeCancelListener implements DialogInterface.OnCancelListener {
    final NewRechageActivity activity;

    RechargeCancelListener(NewRechageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
