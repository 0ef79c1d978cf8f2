/*
 * Confirm button of EnableProtectActivity's dialog: it closes the dialog and then asks the
 * activity to send a use-protect request for its targetJid, using the id of the ProtectInfo
 * captured at construction.
 */
package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.View.OnClickListener;

import net.dalrira.ProtectInfo;

class ConfirmUseListener implements OnClickListener {
    final EnableProtectActivity activity;
    final ProtectInfo info;

    ConfirmUseListener(EnableProtectActivity enableActivity, ProtectInfo protectInfo) {
        activity = enableActivity;
        info = protectInfo;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismissDialog();
        activity.sendUseProtectRequest(activity.targetJid, info.getId());
    }
}
