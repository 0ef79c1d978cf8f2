/*
 * Click handler for the third featured slot: it opens the profile of the user at index 2 of the
 * fragment's newPersonTopThree, and skips a null entry.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class FeaturedUserSlot2ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    FeaturedUserSlot2ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RankingUser thirdUser = this.fragment.newPersonTopThree.get(2);
        // If the slot holds null, no profile is opened.
        if (thirdUser != null) {
            this.fragment.openUserProfile(thirdUser);
        }
    }
}
