/*
 * Item click on the recent-visit list. It builds an Organization from the clicked entry's id and
 * name, then tells the activity just below this one in App.myActivities to refresh its org plaza
 * with that organization and go to the plaza. Finally it closes this screen.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;

import net.dalrira.Organization;
import net.dalrira.OrganizationWeiWangRank;

class RecentVisitItemClickListener implements AdapterView.OnItemClickListener {
    final RecentVisitOrgActivity activity;

    RecentVisitItemClickListener(RecentVisitOrgActivity recentVisitOrgActivity) {
        this.activity = recentVisitOrgActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrganizationWeiWangRank recentOrg = activity.recentOrgs.get(position);
        if (recentOrg != null) {
            Organization org = new Organization();
            org.setId(recentOrg.getOrganizationId() + "");
            org.setName(recentOrg.getOrganizationName());
            // Index size - 2 is the activity under the top one; with a stack of 3 it picks index
            // 1. With fewer than two entries, no other screen is told.
            int stackSize = App.myActivities.size();
            if (stackSize - 2 >= 0) {
                // TitleBarActivity is checked before BaseActivity, and both branches make the same
                // two calls, refreshOrgPlaza and then gotoPlaza.
                if (App.myActivities.get(stackSize - 2) instanceof TitleBarActivity) {
                    ((TitleBarActivity) App.myActivities.get(stackSize - 2)).refreshOrgPlaza(org);
                    ((TitleBarActivity) App.myActivities.get(stackSize - 2)).gotoPlaza();
                } else if (App.myActivities.get(stackSize - 2) instanceof BaseActivity) {
                    App.myActivities.get(stackSize - 2).refreshOrgPlaza(org);
                    App.myActivities.get(stackSize - 2).gotoPlaza();
                }
            }

            // Finishes even when no other activity was updated, for example when the stack held
            // only this screen.
            activity.finish();
        }
    }
}
