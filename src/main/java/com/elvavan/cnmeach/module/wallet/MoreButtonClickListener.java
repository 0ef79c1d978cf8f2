package com.elvavan.cnmeach.module.wallet;

import android.view.View;

/**
 * "More" under the points history: asks for the next page.
 */
class MoreButtonClickListener implements View.OnClickListener {
    final MyPointsListActivity activity;

    MoreButtonClickListener(MyPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPointsHistory();
    }
}
