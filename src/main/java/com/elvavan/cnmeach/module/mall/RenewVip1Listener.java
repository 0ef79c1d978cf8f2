package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * "Renew" on the VIP1 page: opens the VIP1 purchase screen.
 */
class RenewVip1Listener implements View.OnClickListener {
    final VipCenterActivity activity;

    RenewVip1Listener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startBuyVip1();
    }
}
