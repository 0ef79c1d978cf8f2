/*
 * Pull-to-refresh handler for the greet list. When sending is disabled, it ends the refresh at
 * once without showing loading. Otherwise it shows loading, acts on the list's current mode and
 * posts arg1 223 to greetHandler.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class RankRefreshSecondListener implements PullToRefreshBase.OnRefreshListener {
	
	final RankActivity activity;
	
	RankRefreshSecondListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!App.isSendDataEnable()) {
			activity.greetRefreshList.onRefreshComplete();
			return;
		}
		activity.showLoadingProgress();
		// Any mode other than 1 or 2 sends the request with the offset, page size and lists left
		// as they are.
		int model = activity.greetRefreshList.getCurrentMode();
		// Mode 1 resets to offset 0 and 20 rows and clears the lists. Mode 2 closes the loading
		// progress and completes without a request.
		if (model == 1) {
			activity.greetOffset = 0;
			activity.greetPageSize = 20;
			activity.greetTopUsers.clear();
			activity.greetUsers.clear();
		} else if (model == 2) {
			activity.dismissLoadingProgress();
			activity.greetRefreshList.onRefreshComplete();
			return;
		}
		Message msg = activity.greetHandler.obtainMessage();
		msg.arg1 = 223;
		activity.greetHandler.sendMessage(msg);
	}
}
