/*
 * Click handler for the third rich top-three slot: it opens the profile of richTopThree index 2
 * and does nothing when that entry is null.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class TopUserSlot2ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    TopUserSlot2ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RankingUser thirdUser = this.fragment.richTopThree.get(2);
        // A null entry leaves the click without effect.
        if (thirdUser != null) {
            this.fragment.openUserProfile(thirdUser);
        }
    }
}
