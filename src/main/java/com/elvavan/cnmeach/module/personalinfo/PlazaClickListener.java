/*
 * Click listener that calls gotoPlaza on the profile screen, whatever view was tapped.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class PlazaClickListener implements View.OnClickListener {
    final FriendInfo friendInfo;

    PlazaClickListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        friendInfo.gotoPlaza();
    }
};
