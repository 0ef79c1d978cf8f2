/*
 * Calls the logout dialog's listener with position 0 when one is set, and leaves the dialog
 * showing.
 */
package com.talrera.live.utils.ui;

import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {
    final DialogLogout dialog;
      
    LogoutConfirmListener(DialogLogout dialog) {
        this.dialog = dialog;
    }
      
    @Override
    public void onClick(View v) {
        if(dialog.listener != null){
            dialog.listener.onConfirm(0, v);
        }
    }
}
