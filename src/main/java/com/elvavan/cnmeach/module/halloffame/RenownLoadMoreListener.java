/*
 * Answers a load-more pull by asking RenownFragment for the next page when sending is enabled.
 * Otherwise it only ends the list view's loading state.
 */
package com.elvavan.cnmeach.module.halloffame;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;

class RenownLoadMoreListener implements PullRefreshAndLoadMoreView.LoadMoreListener {

	final RenownFragment fragment;

	RenownLoadMoreListener(RenownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(PullRefreshAndLoadMoreView view) {
		if (App.isSendDataEnable()) {
			fragment.requestList();
		} else {
			fragment.listView.onLoadCompleted();
		}
	}
}
