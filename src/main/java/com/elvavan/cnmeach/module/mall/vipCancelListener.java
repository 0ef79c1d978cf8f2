package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * "OK" on the VIP purchase success dialog: closes it.
 */
class vipCancelListener implements View.OnClickListener {
    final PropsBuyPropActivity activity;

    vipCancelListener(PropsBuyPropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.buySuccessDialog != null) {
            activity.buySuccessDialog.dismissDialog();
            activity.buySuccessDialog = null;
        }
    }
}
