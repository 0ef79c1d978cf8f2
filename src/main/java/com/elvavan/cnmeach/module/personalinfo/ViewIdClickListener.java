package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Passes the clicked view's id to shareProfileScreenshot, so one listener can serve several share buttons.
 */
class ViewIdClickListener implements View.OnClickListener {
    final NewFriendInfo owner;

    ViewIdClickListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.shareProfileScreenshot(view.getId());
    }
}
