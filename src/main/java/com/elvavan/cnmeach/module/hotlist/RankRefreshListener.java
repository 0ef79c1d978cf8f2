/*
 * Pull-to-refresh handler for the nabob list. When sending is disabled, it ends the refresh at
 * once without showing loading. Otherwise it shows loading, acts on the list's current mode and
 * posts arg1 223 to nabobHandler.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class RankRefreshListener implements PullToRefreshBase.OnRefreshListener {
	
	final RankActivity activity;
	
	RankRefreshListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!App.isSendDataEnable()) {
			activity.nabobRefreshList.onRefreshComplete();
			return;
		}
		activity.showLoadingProgress();
		// Any mode other than 1 or 2 sends the request with the offset, page size and lists left
		// as they are.
		int model = activity.nabobRefreshList.getCurrentMode();
		// Mode 1 restarts from offset 0 with 20 rows and clears the lists. Mode 2 closes the
		// loading progress and ends without a request.
		if (model == 1) {
			activity.nabobOffset = 0;
			activity.nabobPageSize = 20;
			activity.nabobTopUsers.clear();
			activity.nabobUsers.clear();
		} else if (model == 2) {
			activity.dismissLoadingProgress();
			activity.nabobRefreshList.onRefreshComplete();
			return;
		}
		Message msg = activity.newcomerHandler.obtainMessage();
		msg.arg1 = 223;
		activity.nabobHandler.sendMessage(msg);
	}
}
