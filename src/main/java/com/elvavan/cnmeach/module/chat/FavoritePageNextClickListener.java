/*
 * Next-page handler for the favorites list.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class FavoritePageNextClickListener implements android.view.View.OnClickListener {
    final CollectionActivity activity;

    FavoritePageNextClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        // The counter is advanced before the request so that requestMyFavourites uses the new
        // value.
        activity.currentTab = 1 + activity.currentTab;
        activity.requestMyFavourites();
    }
}
