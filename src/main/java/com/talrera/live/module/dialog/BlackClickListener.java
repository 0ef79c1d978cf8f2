/*
 * Blacklist-button handler for ManagerDialog. It reports EVENT_BLACK and the view to the listener
 * when one is set, then dismisses.
 */
package com.talrera.live.module.dialog;

import android.view.View;

class BlackClickListener implements View.OnClickListener {
    final ManagerDialog dialog;

    BlackClickListener(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {
            dialog.listener.onAction(ManagerDialog.EVENT_BLACK, v);
        }
        dialog.dismiss();
    }
}
