/*
 * Click handler for the first organization top-three slot: it opens the detail for orgTopThree
 * index 0 and skips a null entry.
 */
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
        OrganizationWeiWangRank firstOrg = this.fragment.orgTopThree.get(0);
        // A null slot leaves the click without effect.
        if (firstOrg != null) {
            this.fragment.openOrgDetail(firstOrg);
        }
    }
}
