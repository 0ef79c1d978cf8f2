/*
 * Click handler that opens the MyWallet screen through the activity's startMyActivity, with no
 * extras. Unlike the confirm variants, it closes no dialog first.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.wallet.MyWallet;

class OpenWalletClickListener
    implements View.OnClickListener {
    final AllMallMainActivity activity;

    OpenWalletClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyWallet.class);
        activity.startMyActivity(intent);
    }
}
