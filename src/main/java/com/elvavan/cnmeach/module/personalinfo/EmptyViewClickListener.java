/*
 * View click listener bound to a NewFriendInfo owner; its onClick body performs no action.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
    final NewFriendInfo owner;

    EmptyViewClickListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
