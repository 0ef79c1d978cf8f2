/*
 * Row click handler for the organization list. Position 1 is ignored, and any other position p
 * opens the organization at orgList index p - 2; for example, position 2 opens element 0 and
 * position 7 opens element 5.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.OrganizationWeiWangRank;

class OrgRankItemClickListener implements AdapterView.OnItemClickListener {
    final MeachFragment fragment;

    OrgRankItemClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        OrganizationWeiWangRank organization = new OrganizationWeiWangRank();
        // Position 1 is returned early, before any lookup in orgList.
        if (position == 1) {
            return;
        }
        organization = this.fragment.orgList.get(position - 2);
        this.fragment.openOrgDetail(organization);
    }
}
