/*
 * On pull-to-refresh, repeats the search with the current searchKeyword. When sendSearchRequest
 * returns false the refresh indicator is stopped here; otherwise it stays until
 * VoiceSelectReceiver receives the search result and completes it.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PlazaVoiceSelectUserAcitivty activity;

    SearchRefreshListener(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onRefresh() {
        if (!this.activity.sendSearchRequest(this.activity.searchKeyword)) {
            this.activity.pullRefreshList.onRefreshComplete();
        }
    }
}
