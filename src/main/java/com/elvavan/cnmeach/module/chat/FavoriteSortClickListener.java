/*
 * Click handler that passes the whole myRecentUsers list, as it stands, to
 * CollectionActivity.sendAddFavouriteRequests.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class FavoriteSortClickListener implements android.view.View.OnClickListener {
    final CollectionActivity activity;

    FavoriteSortClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.sendAddFavouriteRequests(activity.myRecentUsers);
    }
}
