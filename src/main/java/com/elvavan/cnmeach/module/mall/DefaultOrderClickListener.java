package com.elvavan.cnmeach.module.mall;

import android.text.TextUtils;
import android.view.View;

class DefaultOrderClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    DefaultOrderClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no current category, only the tab is selected and no sort runs.
        if (TextUtils.isEmpty(this.activity.currentCategory)) {
            this.activity.selectOrderTab(0);
        } else if (!"".equals(this.activity.orderType)) {
            this.activity.orderType = "";
            this.activity.new OrderGiftsTask().execute(new String[]{""});
            this.activity.onOrderChanged("");
        }
    }
}
