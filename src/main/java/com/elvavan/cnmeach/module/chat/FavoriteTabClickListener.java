/*
 * Click handler that calls CollectionActivity.requestNewPeople with the fixed arguments 0 and 3.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class FavoriteTabClickListener implements android.view.View.OnClickListener {
    final CollectionActivity activity;

    FavoriteTabClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.requestNewPeople(0, 3);
    }
}
