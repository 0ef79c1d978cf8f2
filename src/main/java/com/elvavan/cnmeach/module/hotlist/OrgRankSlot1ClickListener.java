/*
 * Click handler for the second organization top-three slot: it opens the detail for orgTopThree
 * index 1 and does nothing when that entry is null.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.OrganizationWeiWangRank;

class OrgRankSlot1ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    OrgRankSlot1ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrganizationWeiWangRank secondOrg = this.fragment.orgTopThree.get(1);
        // A null entry means no detail screen is opened.
        if (secondOrg != null) {
            this.fragment.openOrgDetail(secondOrg);
        }
    }
}
