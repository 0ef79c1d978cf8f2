/*
 * Pull-to-refresh handler that re-runs the current keyword search through the activity. When
 * searchUsers reports that no request was started, the refresh indicator is closed at once.
 * Otherwise SearchResultReceiver closes it when the results arrive.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener {
	final PlazaSelectUserActivity activity;
	PullRefreshListener2(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Without this call a refused search would leave the pull indicator spinning, since no
		// result broadcast would ever end it.
		if (activity.searchUsers(activity.searchKeyword) == false) {
			activity.pullRefreshListView.onRefreshComplete();
		}
	}
}
