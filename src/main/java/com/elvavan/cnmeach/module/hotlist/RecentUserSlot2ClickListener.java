/*
 * Click handler for the third recent slot: it reads glamourTopThree index 2 only when that list is
 * non-null and non-empty, and opens the profile of a non-null entry.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class RecentUserSlot2ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    RecentUserSlot2ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list returns without any lookup.
        if (this.fragment.glamourTopThree != null
                && !this.fragment.glamourTopThree.isEmpty()) {
            RankingUser thirdUser = this.fragment.glamourTopThree.get(2);
            if (thirdUser != null) {
                this.fragment.openUserProfile(thirdUser);
            }
        }
    }
}
