/*
 * Pull-to-refresh listener that forwards every refresh gesture to
 * PlazaAtActivity.loadMoreMessages.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class PlazaAtRefreshListener implements PullToRefreshBase.OnRefreshListener {
	private PlazaAtActivity activity;

	PlazaAtRefreshListener(PlazaAtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMoreMessages();
	}
}
