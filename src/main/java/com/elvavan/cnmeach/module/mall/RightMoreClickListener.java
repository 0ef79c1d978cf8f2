package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * "More" under the favourites list of the gift receiver screen: asks for the next page.
 */
class RightMoreClickListener implements View.OnClickListener {
    final SendGiftChooiceUserActivity activity;

    RightMoreClickListener(SendGiftChooiceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestFavoriteList();
    }
}
