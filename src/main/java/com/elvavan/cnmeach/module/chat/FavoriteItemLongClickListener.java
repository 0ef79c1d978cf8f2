package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long-press handler for the favorites list. It records the pressed row for
 * DeleteFavoriteConfirmCallback and shows the delete dialog.
 */
class FavoriteItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final CollectionActivity activity;

    FavoriteItemLongClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mySelectedPosition = position;
        activity.myDeleteDialog.showDialog();
        // Returns false, so the long-press is reported as not consumed.
        return false;
    }
}
