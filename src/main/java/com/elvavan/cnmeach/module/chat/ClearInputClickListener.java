/*
 * On click, empties the CollectionActivity search input and then calls its scheduleMyRefresh, so
 * the refresh runs after the field is already empty.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    ClearInputClickListener(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.mySearchInput.setText("");
        activity.scheduleMyRefresh();
    }
}
