/*
 * Row click handler for the rich list. Position 1 is ignored, and position p opens the profile of
 * richList element p - 2.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.RankingUser;

class RankingListItemClickListener implements AdapterView.OnItemClickListener {
    final MeachFragment fragment;

    RankingListItemClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        RankingUser rankingUser = new RankingUser();
        // Position 1 returns before the list lookup.
        if (position == 1) {
            return;
        }
        // For example, position 2 opens element 0 and position 4 opens element 2.
        rankingUser = this.fragment.richList
                .get(position - 2);
        this.fragment.openUserProfile(rankingUser);
    }
}
