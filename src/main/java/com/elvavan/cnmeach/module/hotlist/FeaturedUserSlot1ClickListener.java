/*
 * Click handler for the second featured slot: it opens the profile of the user at index 1 of the
 * fragment's newPersonTopThree, and skips a null entry.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class FeaturedUserSlot1ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    FeaturedUserSlot1ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RankingUser secondUser = this.fragment.newPersonTopThree.get(1);
        // If the slot holds null, no profile is opened.
        if (secondUser != null) {
            this.fragment.openUserProfile(secondUser);
        }
    }
}
