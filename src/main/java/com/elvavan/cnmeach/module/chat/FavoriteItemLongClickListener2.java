package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press remembers the pressed row and opens the delete dialog.
 */
class FavoriteItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    private final CollectionActivity activity;

    FavoriteItemLongClickListener2(
            CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view, int position, long id) {
        // The selected index is stored in toSelectedPosition, which the delete dialog listeners
        // read later.
        activity.toSelectedPosition = position;
        activity.toDeleteDialog.showDialog();
        // Returning false lets the normal click handling continue after the long press.
        return false;
    }
}
