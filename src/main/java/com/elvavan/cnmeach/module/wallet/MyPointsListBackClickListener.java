package com.elvavan.cnmeach.module.wallet;

import android.view.View;

/**
 * Back button of the points history.
 */
class MyPointsListBackClickListener implements View.OnClickListener {
    final MyPointsListActivity activity;

    MyPointsListBackClickListener(MyPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
