/*
 * OK-button handler for NormalOneButtonDialog. It dismisses first, then reports BTN_OK and the
 * clicked view to the callback if one was given.
 */
package com.talrera.live.module.dialog;

import android.view.View;

import com.talrera.live.module.dialog.listener.ActionListener;

class OkClickListener implements View.OnClickListener {
    final NormalOneButtonDialog dialog;
    final ActionListener callback;

    OkClickListener(NormalOneButtonDialog dialog, ActionListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        if (callback != null) {
            callback.onAction(NormalOneButtonDialog.BTN_OK, view);
        }
    }
}
