/*
 * Cancel-button handler for ManagerDialog. It only dismisses and never calls the listener.
 */
package com.talrera.live.module.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ManagerDialog dialog;

    CancelClickListener(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
