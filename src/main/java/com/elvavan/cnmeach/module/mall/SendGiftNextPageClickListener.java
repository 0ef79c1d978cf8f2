package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * Asks for the next page of favorites.
 */
class SendGiftNextPageClickListener implements View.OnClickListener {

    final SendGiftChooiceUserActivity activity;

    SendGiftNextPageClickListener(final SendGiftChooiceUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The page is advanced before loading so loadFavoriteUsers reads the new number.
        activity.favoriteOffset = activity.favoriteOffset + 1;
        activity.loadFavoriteUsers();
    }

}
