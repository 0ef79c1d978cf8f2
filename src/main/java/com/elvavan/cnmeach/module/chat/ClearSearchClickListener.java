/*
 * Click handler that empties toSearchInput and then schedules a refresh of the to-side list;
 * setting the text also fires any text watcher attached to the box.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    private final CollectionActivity activity;

    ClearSearchClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toSearchInput.setText("");
        activity.scheduleToRefresh();
    }
}
