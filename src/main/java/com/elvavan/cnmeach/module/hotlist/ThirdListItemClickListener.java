/*
 * Row click handler for the new-person list. Position 1 is ignored, and position p opens the
 * profile of newPersonList element p - 2.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.RankingUser;

class ThirdListItemClickListener implements AdapterView.OnItemClickListener {
    final MeachFragment fragment;

    ThirdListItemClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        RankingUser rankingUser = new RankingUser();
        // Position 1 returns before the lookup.
        if (position == 1) {
            return;
        }
        // For example, position 2 opens element 0 and position 3 opens element 1.
        rankingUser = this.fragment.newPersonList
                .get(position - 2);

        this.fragment.openUserProfile(rankingUser);
    }
}
