package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * Back arrow of the mall.
 */
class BackClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    BackClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
