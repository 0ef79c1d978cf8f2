package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * "Renew" on the VIP2 page: opens the VIP2 purchase screen.
 */
class RenewVip2Listener implements View.OnClickListener {
    final VipCenterActivity activity;

    RenewVip2Listener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startBuyVip2();
    }
}
