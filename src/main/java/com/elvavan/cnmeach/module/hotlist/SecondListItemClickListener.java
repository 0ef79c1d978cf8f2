/*
 * Row click handler for the glamour list. Position 1 is ignored, and position p opens the profile
 * of glamourList element p - 2.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.RankingUser;

class SecondListItemClickListener implements AdapterView.OnItemClickListener {
    final MeachFragment fragment;

    SecondListItemClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        RankingUser rankingUser = new RankingUser();
        // Position 1 returns before any list access.
        if (position == 1) {
            return;
        }
        // For example, position 2 maps to index 0 and position 6 maps to index 4.
        rankingUser = this.fragment.glamourList
                .get(position - 2);
        this.fragment.openUserProfile(rankingUser);
    }
}
