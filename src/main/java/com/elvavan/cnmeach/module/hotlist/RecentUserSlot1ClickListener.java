/*
 * Click handler for the second recent slot: it reads glamourTopThree index 1 only when that list
 * is non-null and non-empty, and opens the profile of a non-null entry.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class RecentUserSlot1ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    RecentUserSlot1ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list returns without any lookup.
        if (this.fragment.glamourTopThree != null
                && !this.fragment.glamourTopThree.isEmpty()) {
            RankingUser secondUser = this.fragment.glamourTopThree.get(1);
            if (secondUser != null) {
                this.fragment.openUserProfile(secondUser);
            }
        }
    }
}
