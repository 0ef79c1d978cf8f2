/*
 * Click handler for the third organization top-three slot: it opens the detail for orgTopThree
 * index 2 and skips a null entry.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.OrganizationWeiWangRank;

class OrgRankSlot2ClickListener implements View.OnClickListener {
    final MeachFragment fragment;

    OrgRankSlot2ClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrganizationWeiWangRank thirdOrg = this.fragment.orgTopThree.get(2);
        // A null slot leaves the click without effect.
        if (thirdOrg != null) {
            this.fragment.openOrgDetail(thirdOrg);
        }
    }
}
