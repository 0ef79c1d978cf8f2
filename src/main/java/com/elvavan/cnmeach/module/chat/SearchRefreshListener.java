/*
 * Clear callback of a CustomEditText. When onClear fires, it schedules the to-side refresh through
 * scheduleToRefresh and does no clearing itself.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.view.CustomEditText;

class SearchRefreshListener implements CustomEditText.OnClearListener {
    private final CollectionActivity activity;

    SearchRefreshListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClear() {
        activity.scheduleToRefresh();
    }
}
