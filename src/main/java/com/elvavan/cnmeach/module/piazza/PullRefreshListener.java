/*
 * Pull-to-refresh handler for the plaza list.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PlazaFragment fragment;

    PullRefreshListener(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void onRefresh() {
        // Requests the tweet list unless the plaza is in show type 2 with a non-empty viewOrgId.
        // In that case it only calls onRefreshComplete, so the pull indicator is still ended.
        if (TextUtils.isEmpty(PlazaFragment.viewOrgId) || PlazaFragment.SHOW_TYPE != 2) {
            this.fragment.requestSpecOrgTweetList(false, null, false);
        } else {
            this.fragment.refreshListView.onRefreshComplete();
        }
    }
}
