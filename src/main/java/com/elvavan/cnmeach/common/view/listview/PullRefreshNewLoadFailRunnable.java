/*
 * Runnable for a PullRefreshAndLoadMoreNewView: it calls the view's onLoadCompleted first, then
 * shows the load-failure string from App.ctx in a centered toast.
 */
package com.elvavan.cnmeach.common.view.listview;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PullRefreshNewLoadFailRunnable implements Runnable {

    final PullRefreshAndLoadMoreNewView view;

    PullRefreshNewLoadFailRunnable(PullRefreshAndLoadMoreNewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.onLoadCompleted();
        ToastUtil2.getInstance().showCenterLayoutToast(
                App.ctx.getString(R.string.TxtLoadFail));
    }
}
