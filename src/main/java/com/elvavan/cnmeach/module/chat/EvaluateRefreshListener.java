/*
 * A pull-to-refresh gesture only calls the EvaluateActivity's loadMoreMessages.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class EvaluateRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final EvaluateActivity activity;

    EvaluateRefreshListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMoreMessages();
    }
}
