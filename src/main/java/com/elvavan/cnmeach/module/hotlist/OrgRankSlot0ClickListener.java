package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.OrganizationWeiWangRank;

class OrgRankSlot0ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    OrgRankSlot0ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the organization at index 0 of the top three when it is not null.
        OrganizationWeiWangRank firstUser = this.fragment.orgTopThree.get(0);
        if (firstUser != null) {
            this.fragment.openOrgDetail(firstUser);
        }
    }
}
