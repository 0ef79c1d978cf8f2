/*
 * Forbid-button handler for ManagerDialog. It reports EVENT_FORBID and the view to the listener
 * when one is set, then dismisses.
 */
package com.talrera.live.module.dialog;

import android.view.View;

class ForbidClickListener implements View.OnClickListener {
    final ManagerDialog dialog;

    ForbidClickListener(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {
            dialog.listener.onAction(ManagerDialog.EVENT_FORBID, v);
        }
        dialog.dismiss();
    }
}
