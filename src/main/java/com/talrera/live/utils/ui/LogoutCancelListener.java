/*
 * Dismisses the logout dialog when its cancel button is clicked, without calling its listener.
 */
package com.talrera.live.utils.ui;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {
    final DialogLogout dialog;

    LogoutCancelListener(DialogLogout dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
