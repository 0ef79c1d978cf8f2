/*
 * Opens the detail screen of a recommended organization when a row in the plaza fragment's list is
 * tapped, launching from whichever activity is current.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

import net.dalrira.RecommendOrgInfo;

class OrgItemClickListener2 implements AdapterView.OnItemClickListener {
    final PlazaFragment fragment;

    OrgItemClickListener2(PlazaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The tapped position indexes the fragment's list directly, so the adapter must show that
        // same list in the same order.
        RecommendOrgInfo info = fragment.recommendOrgList.get(position);
        Intent intent = new Intent(ActivityManager.getActivityManager().getCurrentActivity(), OrganizationDetailActivity.class);
        intent.putExtra("id", info.getOrgId());
        intent.putExtra("isCreate", false);
        // The current activity receives the detail screen's result under request code 0.
        com.elvavan.cnmeach.common.util.image.ActivityManager.getActivityManager().getCurrentActivity().startMyActivityForResult(intent, 0);
    }
}
