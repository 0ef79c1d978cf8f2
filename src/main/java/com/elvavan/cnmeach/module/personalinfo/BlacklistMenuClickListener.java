/*
 * Opens or closes the owner's contentLayout menu on each click, and counts the clicks in
 * App.settings. Before opening, it sets the blacklist entry's text to one of two string resources,
 * chosen by mUser.isInblacklist.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

class BlacklistMenuClickListener implements View.OnClickListener {
    final NewFriendInfo owner;

    BlacklistMenuClickListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The count is read with a default of 0 and stored plus one under "class_home_more";
        // commit writes synchronously, before the menu toggles.
        int count = App.settings.getInt("class_home_more", 0);
        App.settings.edit().putInt("class_home_more", count + 1).commit();
        if (owner.contentLayout.isShown()) {
            // GONE rather than INVISIBLE, so the menu takes no layout space while closed.
            owner.contentLayout.setVisibility(View.GONE);
        } else {
            if (owner.mUser.isInblacklist()) {
                owner.blacklistText.setText(owner.getResources().getString(R.string.string_del_black_list_dalog_title));
            } else {
                owner.blacklistText.setText(owner.getResources().getString(R.string.string_add_black_list_dalog_left));
            }
            owner.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
