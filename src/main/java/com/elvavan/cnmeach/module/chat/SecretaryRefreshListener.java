/*
 * On pull-to-refresh, sets messageOffset to the number of full pages already loaded and reloads
 * history without append; with a page size of 20, 45 messages give offset 2.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class SecretaryRefreshListener implements PullToRefreshBase.OnRefreshListener{
    final SecretaryActivity activity;
    SecretaryRefreshListener(SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int next = (activity.messages.size() / SecretaryActivity.MSG_ONEPAGE_COUNT);

        activity.messageOffset = next;
        activity.loadHistory(false);
    }
}
