/*
 * Click listener that hands the owner's current user, mUser, to the owner's showOrganization
 * method whenever its view is tapped.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class BlacklistClickListener implements View.OnClickListener {
    final NewFriendInfo owner;

    BlacklistClickListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showOrganization(owner.mUser);
    }
}
