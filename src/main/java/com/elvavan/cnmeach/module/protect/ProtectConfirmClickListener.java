/*
 * Confirm button of UpGreadeProtectActivity's upgrade dialog: it dismisses the dialog and sends an
 * upgrade request for the activity's targetJid with the captured ProtectInfo's id.
 * sendUpgradeRequest only broadcasts when App reports a network.
 */
package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.View.OnClickListener;

import net.dalrira.ProtectInfo;

class ProtectConfirmClickListener implements OnClickListener {
    final UpGreadeProtectActivity activity;
    final ProtectInfo info;

    ProtectConfirmClickListener(UpGreadeProtectActivity upActivity, ProtectInfo proInfo) {
        activity = upActivity;
        info = proInfo;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
        activity.sendUpgradeRequest(activity.targetJid, info.getId());
    }
}
