/*
 * Click listener that, for any clicked view, opens MyBuyDetailsActivity from AllMallMainActivity
 * through the activity's startMyActivity method.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

class OpenBuyDetailsClickListener implements View.OnClickListener {

    final AllMallMainActivity activity;

    OpenBuyDetailsClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MyBuyDetailsActivity.class);
        this.activity.startMyActivity(intent);
    }
}
