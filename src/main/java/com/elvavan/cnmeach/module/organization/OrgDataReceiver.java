/*
 * Routes organization broadcasts to OrganizationActivity. Join, info and kick-out events refresh
 * the user's own organization, and info also updates the request badge and the add button. A rank
 * broadcast stores the full ranking and fills or hides each of the three rank sections. A
 * recommend broadcast fills the recommended list once and shows the novice organization. Loading
 * progress is dismissed for every action.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.dalrira.Organization;
import net.dalrira.OrganizationActiveRank;
import net.dalrira.OrganizationAllRank;
import net.dalrira.OrganizationKGeRank;
import net.dalrira.OrganizationWeiWangRank;
import net.dalrira.RecommendOrgInfo;

class OrgDataReceiver extends BroadcastReceiver {
    final OrganizationActivity activity;
    OrgDataReceiver(OrganizationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        activity.dismissLoadingProgress();

        if (action.equals(Events.NOTIFY_UI_ORGANIZATION_JION_SUCCESS)) {// 加入成功
            activity.refreshMyOrg();
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_INFOR)) {
            activity.updateReqBadge();
            activity.updateAddButton();
            activity.refreshMyOrg();
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER)) {// 他人踢出组织
            activity.refreshMyOrg();

        } else if (action.equals(Events.NOTIFY_UI_GET_ORGANIZATION_ALL_RANK)) {
            // The ranking object is kept on the activity. If it is missing, the method returns
            // with the rank views unchanged.
            activity.allRank = (OrganizationAllRank) intent.getSerializableExtra("allRank");
            if (activity.allRank == null)
                return;
            activity.goneById(R.id.scroll_view_content);
            ArrayList<OrganizationWeiWangRank> wangRankList = activity.allRank.getWeiWangRankList();
            ArrayList<OrganizationKGeRank> kgeRankList = activity.allRank.getkGeRankList();
            ArrayList<OrganizationActiveRank> activeRankList = activity.allRank.getActiveRankList();

            // A null or empty list hides its section instead of drawing an empty one. Each of the
            // three lists is checked on its own.
            if (wangRankList == null || wangRankList.size() <= 0) {
                activity.goneView(activity.weiwangLayout);
            } else {
                activity.showWeiwangRanks(wangRankList);
            }
            if (kgeRankList == null || kgeRankList.size() <= 0) {
                activity.goneView(activity.hotLayout);
            } else {
                activity.showKgeRanks(kgeRankList);
            }
            if (activeRankList == null || activeRankList.size() <= 0) {
                activity.goneView(activity.activeLayout);
            } else {
                activity.showActiveRanks(activeRankList);
            }
            // This runs only after all three sections are decided, and only when allRank was
            // present.
            activity.onAllOrgsLoaded();
        } else if (Events.NOTIFY_UI_GET_RECOMMEND_ORG.equals(action)) {
            // A missing code defaults to 0, so a broadcast without the extra is treated as a
            // success.
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                // zhaoMuLoaded lets only the first successful broadcast fill recommendOrgs. Later
                // ones skip the list but still update the novice organization below.
                if (activity.zhaoMuLoaded == false) {
                    activity.zhaoMuLoaded = true;
                    ArrayList<RecommendOrgInfo> infos = (ArrayList<RecommendOrgInfo>) intent.getSerializableExtra("recommendOrgInfoList");
                    // Clearing before addAll replaces the list's contents in place, so the adapter
                    // that holds this list sees the new rows.
                    activity.recommendOrgs.clear();
                    activity.recommendOrgs.addAll(infos);
                    if (activity.recommendOrgs != null && activity.recommendOrgs.size() > 0 ) {
                        activity.tuijianAdapter.notifyDataSetChanged();
                    }
                }
                // This runs on every successful broadcast, even after the list has been loaded.
                activity.noviceCardOrg = (Organization) intent.getSerializableExtra("noviceOrg");
                activity.showNoviceOrg();

            }
        }
    }
}
