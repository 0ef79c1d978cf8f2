/*
 * Load-more click handler. When App.isSendDataEnable() returns true, it shows progress and
 * requests the next page of fellows; otherwise the click does nothing.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.view.View;

import com.elvavan.cnmeach.App;

class MyIntimateFriendsRefreshListener implements View.OnClickListener {
    final MyIntimateFriendsActivity activity;

    MyIntimateFriendsRefreshListener(MyIntimateFriendsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if (App.isSendDataEnable()) {
			activity.showLoadingProgress();
			activity.requestMoreFellows();
		}
	}
}
