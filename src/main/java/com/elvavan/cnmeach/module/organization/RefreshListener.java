/*
 * Forwards each pull-to-refresh gesture from the org message list view to the owning activity's
 * loadMessages method.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener {

    final OrgMessageActivity activity;

    RefreshListener(OrgMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadMessages();
    }
}
