/*
 * Click handler for the second rich top-three slot: it opens the profile of richTopThree index 1
 * and does nothing when that entry is null.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class TopUserSlot1ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    TopUserSlot1ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RankingUser secondUser = this.fragment.richTopThree.get(1);
        // A null entry leaves the click without effect.
        if (secondUser != null) {
            this.fragment.openUserProfile(secondUser);
        }
    }
}
