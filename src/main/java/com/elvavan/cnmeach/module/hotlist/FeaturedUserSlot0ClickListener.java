/*
 * Click handler for the first featured slot: it opens the profile of the user at index 0 of the
 * fragment's newPersonTopThree, and does nothing if that entry is null.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class FeaturedUserSlot0ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    FeaturedUserSlot0ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 0 of the new person top three.
        RankingUser firstUser = this.fragment.newPersonTopThree.get(0);
        // A null entry at this slot leaves the click with no effect.
        if (firstUser != null) {
            this.fragment.openUserProfile(firstUser);
        }
    }
}
