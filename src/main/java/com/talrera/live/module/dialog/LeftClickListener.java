/*
 * Left-button handler for NormalDialog. With no listener set, a click only closes the dialog.
 */
package com.talrera.live.module.dialog;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final NormalDialog dialog;

    LeftClickListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then sends LEFT_ONCLICK with the clicked view.
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onAction(NormalDialog.LEFT_ONCLICK, v);
        }
    }
}
