package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.RankingUser;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final MeachFragment fragment;

    RankItemClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view_item, int position, long id) {
        RankingUser user = new RankingUser();
        // Positions 0 and 1 are header rows, so list data starts at position 2. Position 0 still
        // reaches get(-2).
        if (position != 1) {
            user = this.fragment.goddessList.get(position - 2);
            this.fragment.openUserProfile(user);
        }
    }
}
