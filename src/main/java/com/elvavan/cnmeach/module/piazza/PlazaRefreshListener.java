/*
 * Answers a pull-to-refresh on the plaza list by asking the view to reload its org tweet list.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class PlazaRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CopyOfPlazaaaaView plazaView;

    PlazaRefreshListener(CopyOfPlazaaaaView plazaaaaView) {
		this.plazaView = plazaaaaView;
	}

	@Override
	public void onRefresh() {
		// With an org id set and SHOW_TYPE 2, the refresh ends at once and nothing is requested.
		if (!TextUtils.isEmpty(CopyOfPlazaaaaView.viewOrgId) && CopyOfPlazaaaaView.SHOW_TYPE == 2) {
			plazaView.pullRefreshListView.onRefreshComplete();
		} else {
			plazaView.requestSpecOrgTweetList(false, null);
		}
	}
}
