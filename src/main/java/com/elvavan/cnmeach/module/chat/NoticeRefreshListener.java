/*
 * Pull-to-refresh listener that, on each pull, asks the NoticeMsgActivity it holds to load history
 * messages.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final NoticeMsgActivity activity;

	NoticeRefreshListener(NoticeMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadHistoryMessages();
	}

}
