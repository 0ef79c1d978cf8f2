package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * "Recharge" on the not-enough-money dialog of a prop purchase: opens the wallet.
 */
class PropsBuyPropRechargeListener implements View.OnClickListener {
    final PropsBuyPropActivity activity;

    PropsBuyPropRechargeListener(PropsBuyPropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noMoneyDialog != null) {
            activity.noMoneyDialog.dismissDialog();
        }
        Intent intent = new Intent(activity, MyWallet.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startMyActivity(intent);
    }
}
