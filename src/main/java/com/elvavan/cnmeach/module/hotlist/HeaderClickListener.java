/*
 * Handles a click on the header by opening, through the fragment, the profile of the first user in
 * the fragment's richTopThree list, and does nothing when that entry is null.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class HeaderClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    HeaderClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RankingUser user = this.fragment.richTopThree.get(0);
        if (user != null) {
            this.fragment.openUserProfile(user);
        }
    }
}
