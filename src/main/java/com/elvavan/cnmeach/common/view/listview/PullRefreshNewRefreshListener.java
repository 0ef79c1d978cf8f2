package com.elvavan.cnmeach.common.view.listview;

import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull to refresh asks for the first rows again. As with load-more, a request needs
 * loadingFlag or App.isSendDataEnable(); otherwise the refresh ends at once.
 */
class PullRefreshNewRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PullRefreshAndLoadMoreNewView view;

    PullRefreshNewRefreshListener(PullRefreshAndLoadMoreNewView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        view.setLoadIndex(true);
        if ((view.loadingFlag || App.isSendDataEnable()) && view.loadStateListener != null) {
            view.refreshing = true;
            view.startRefreshTimeout();
            view.loadStateListener.onRefresh(view);
        } else {
            view.onLoadCompleted();
        }
    }
}
