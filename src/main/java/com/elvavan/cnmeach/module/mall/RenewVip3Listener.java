package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * "Renew" on the VIP3 page: opens the VIP3 purchase screen.
 */
class RenewVip3Listener implements View.OnClickListener {
    final VipCenterActivity activity;

    RenewVip3Listener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startBuyVip3();
    }
}
