/*
 * Click handler for an item in EnableProtectActivity: it reads the ProtectInfo stored as the
 * clicked view's tag and opens the confirm dialog for it, but only when targetJid is not null.
 */
package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.View.OnClickListener;

import net.dalrira.ProtectInfo;

class PropClickListener implements OnClickListener {
    final EnableProtectActivity activity;

    PropClickListener(EnableProtectActivity enableProtectActivity) {
        activity = enableProtectActivity;
    }

    @Override
    public void onClick(View v) {
        ProtectInfo protectInfo = (ProtectInfo) v.getTag();
        if (activity.targetJid != null) {
            activity.showConfirmDialog(protectInfo);
        }
    }
}
