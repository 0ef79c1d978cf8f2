/*
 * Click handler set on each price row built by UpGreadeProtectActivity.showPriceList. The row's
 * tag holds its ProtectInfo, and a click opens the upgrade dialog for it when targetJid is not
 * null.
 */
package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.View.OnClickListener;

import net.dalrira.ProtectInfo;

class ProtectItemClickListener implements OnClickListener {
    final UpGreadeProtectActivity activity;

    ProtectItemClickListener(UpGreadeProtectActivity upActivity) {
        activity = upActivity;
    }

    @Override
    public void onClick(View v) {
        ProtectInfo protectInfo = (ProtectInfo) v.getTag();
        if (activity.targetJid != null) {
            activity.showUpgradeDialog(protectInfo);
        }
    }
}
