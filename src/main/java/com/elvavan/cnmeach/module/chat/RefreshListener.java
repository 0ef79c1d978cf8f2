/*
 * Pull-to-refresh handler that loads the next page of older messages.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ChatMain chatMain;

    RefreshListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onRefresh() {
        // Integer division of the loaded count by the page size. For instance, were the page size
        // 20, 45 loaded messages would give page 2.
        chatMain.pageIndex = chatMain.messageList.size() / ChatMain.MSG_ONEPAGE_COUNT;
        chatMain.loadInBackground(false);
    }
}
