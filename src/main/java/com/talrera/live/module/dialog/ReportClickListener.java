/*
 * Report-button handler for ManagerDialog. It reports EVENT_REPORT and the view to the listener
 * when one is set, then dismisses.
 */
package com.talrera.live.module.dialog;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final ManagerDialog dialog;

    ReportClickListener(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {
            dialog.listener.onAction(ManagerDialog.EVENT_REPORT, v);
        }
        dialog.dismiss();
    }
}
