/*
 * Click handler that adds one to scrollOffset and then calls requestToFavourites; the offset is
 * never reset here.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    private final CollectionActivity activity;

    NextPageClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollOffset++;
        activity.requestToFavourites();
    }
}
