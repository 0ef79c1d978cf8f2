/*
 * Ends a pull-to-refresh at once by marking it complete, without loading anything.
 */
package com.elvavan.cnmeach.common.view;

final class ScrollViewRefreshListener implements PullToRefreshBase.OnRefreshListener {
	private PullToRefreshScrollView view;
	
	ScrollViewRefreshListener(PullToRefreshScrollView view) {
		this.view = view;
	}

	@Override
	public void onRefresh() {
		view.onRefreshComplete();
	}
}
