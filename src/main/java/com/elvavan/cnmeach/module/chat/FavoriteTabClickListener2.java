/*
 * Click handler with no state of its own; each tap calls CollectionActivity.requestNewPeople again
 * with the same fixed range.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

/**
 * Requests new people with start 0 and end 3.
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
