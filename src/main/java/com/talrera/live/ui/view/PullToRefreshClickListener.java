/*
 * Handles a click that asks a PullToRefreshListview to load more, but only when loading more is
 * allowed. Footer state 1 marks a load in progress, and it is set before the list is notified, so
 * repeated clicks are ignored while that state lasts.
 */
package com.talrera.live.ui.view;

import android.view.View;

class PullToRefreshClickListener implements View.OnClickListener {
    final PullToRefreshListview listView;

    PullToRefreshClickListener(PullToRefreshListview pullToRefreshListview) {
        this.listView = pullToRefreshListview;
    }

    @Override
    public void onClick(View view) {
        if (listView.canLoadMore) {
            if (listView.canRefresh) {
                // When refresh is also enabled, a click is also ignored while the header is in
                // state 2, so a load-more does not start while the header is in that state.
                if (listView.footerState != 1 && listView.headState != 2) {
                    // 点击加载更多
                    listView.footerState = 1;
                    listView.notifyLoadMore();
                }
            } else {
                if (listView.footerState != 1) {
                    listView.footerState = 1;
                    listView.notifyLoadMore();
                }
            }
        }
    }
}
