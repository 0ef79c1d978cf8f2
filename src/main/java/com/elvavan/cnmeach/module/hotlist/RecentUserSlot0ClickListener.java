/*
 * Click handler for the first recent slot: it reads glamourTopThree index 0 only when that list is
 * non-null and non-empty, and opens the profile if the entry is not null.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class RecentUserSlot0ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    RecentUserSlot0ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list makes the click do nothing.
        if (this.fragment.glamourTopThree != null
                && !this.fragment.glamourTopThree.isEmpty()) {
            RankingUser firstUser = this.fragment.glamourTopThree.get(0);
            if (firstUser != null) {
                this.fragment.openUserProfile(firstUser);
            }
        }
    }
}
