package com.elvavan.cnmeach.module.chat;

import android.view.View;

/**
 * Switches to the tab with index 0; the meaning of the second argument, 3, is defined by
 * switchTab.
 */
class FavoriteTabClickListener2 implements View.OnClickListener {
    private final CollectionActivity activity;

    FavoriteTabClickListener2(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.requestNewPeople(0, 3);
    }
}
