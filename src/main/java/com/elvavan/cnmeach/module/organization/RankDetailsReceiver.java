/*
 * Stores each rank result broadcast on the activity and tells its handler which layout to show.
 * The weiwang, hot and active branches replace the stored rank object and its list. The kge branch
 * instead appends each new page to kgeRankList, refreshes kgeAdapter and sets the more row from
 * isMore. Loading progress is dismissed first for each broadcast.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.dalrira.KgeRankForDetailsInfo;
import net.dalrira.KgeRankInfo;
import net.dalrira.OrganizationRankDetailsActive;
import net.dalrira.OrganizationRankDetailsHot;
import net.dalrira.OrganizationRankDetailsWeiWang;

class RankDetailsReceiver extends BroadcastReceiver
{

    final OrganizationRankDetailsActivity activity;

    RankDetailsReceiver(OrganizationRankDetailsActivity rankdetailsactivity)
    {
        activity = rankdetailsactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        // This also runs for kge results with a non-zero code, which otherwise change nothing.
        activity.dismissLoadingProgress();
        String action = intent.getAction();
        if(Events.NOTIFY_UI_GET_ORGANIZATION_WEI_WANG_RANK.equals(action))
        {
            activity.weiWangRank = (OrganizationRankDetailsWeiWang)intent.getSerializableExtra("detailsWeiWang");
            // A missing extra nulls weiWangRank but keeps the old weiWangList and posts no
            // message.
            if(activity.weiWangRank != null)
            {
                activity.weiWangList = activity.weiWangRank.getOrganizationWeiWangRankList();
                // An empty or missing list posts 2 and still posts 1, so the handler shows the
                // empty state and then runs loadRank for the current rankType.
                if(activity.weiWangList == null || activity.weiWangList.size() <= 0)
                {
                    activity.handler.sendEmptyMessage(2);
                }
                activity.handler.sendEmptyMessage(1);
            }
        } else if(Events.NOTIFY_UI_GET_ORGANIZATION_HOT_RANK.equals(action))
        {
            activity.hotRank = (OrganizationRankDetailsHot)intent.getSerializableExtra("detailsHot");
            if(activity.hotRank != null)
            {
                activity.hotList = activity.hotRank.getOrganizationHotRankList();
                if(activity.hotList == null || activity.hotList.size() <= 0)
                {
                    activity.handler.sendEmptyMessage(2);
                }
                activity.handler.sendEmptyMessage(1);
            }
        } else if(Events.NOTIFY_UI_GET_ORGANIZATION_ACTIVE_RANK.equals(action))
        {
            activity.activeRank = (OrganizationRankDetailsActive)intent.getSerializableExtra("detailsActive");
            if(activity.activeRank != null)
            {
                activity.activeList = activity.activeRank.getOrganizationActiveRankList();
                if(activity.activeList == null || activity.activeList.size() <= 0)
                {
                    activity.handler.sendEmptyMessage(2);
                }
                activity.handler.sendEmptyMessage(1);
            }
        } else if(Events.NOTIFY_UI_K_GET_RANK_DETAILS_RESULT.equals(action)&&intent.getIntExtra("code",0)==0)
        {
            activity.kgeRankInfo = (KgeRankInfo)intent.getSerializableExtra("info");
            if(activity.kgeRankInfo != null)
            {
                ArrayList<KgeRankForDetailsInfo> tempList = activity.kgeRankInfo.getKgeRankForDetailsInfoList();
                if(tempList != null && tempList.size() > 0)
                {
                    // Pages accumulate, so a first page of 20 followed by a page of 20 leaves 40
                    // rows; a null or empty page adds nothing.
                    activity.kgeRankList.addAll(tempList);
                    activity.kgeAdapter.notifyDataSetChanged();
                }
                if(activity.kgeRankInfo.isMore())
                {
                    activity.showView(activity.moreLayout);
                } else
                {
                    activity.goneView(activity.moreLayout);
                }
                // The check runs on the accumulated list, so an empty later page still shows the
                // list (message 3) when earlier pages exist.
                if(activity.kgeRankList != null && activity.kgeRankList.size() > 0)
                {
                    activity.handler.sendEmptyMessage(3);
                    OrganizationRankDetailsActivity.applyKgeRankInfo(activity, activity.kgeRankInfo);
                } else
                {
                    activity.handler.sendEmptyMessage(4);
                }
            }
        }
    }
}
