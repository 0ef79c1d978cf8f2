/*
 * Receives organization rank broadcasts for MeachFragment. Each broadcast first closes the loading
 * progress and ends the pull view's load. For the WeiWang or active rank event it then forwards
 * the details to the fragment's orgHandler with what 224 or 225 and reads the fragment's own
 * organization rank and gap. Last, it shows a rank hint with code 5.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.OrganizationRankDetailsActive;
import net.dalrira.OrganizationRankDetailsWeiWang;

/**
 * 魅族榜广播Receiver
 *
 */
class MeachRankBroadcastReceiver extends BroadcastReceiver {

    final MeachFragment fragment;

    MeachRankBroadcastReceiver(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int rank = -1;
        String rankStr = "";
        // Both closing calls come before the action is checked, so an unmatched action or a
        // missing payload still stops the spinner and the pull view's load.
        fragment.mActivity.dismissLoadingProgress();
        fragment.orgPullView.onLoadCompleted();
        if (Events.NOTIFY_UI_GET_ORGANIZATION_WEI_WANG_RANK.equals(action)) {
            OrganizationRankDetailsWeiWang details = (OrganizationRankDetailsWeiWang) intent
                    .getSerializableExtra("detailsWeiWang");

            // A missing payload returns here and skips the rank hint.
            if (details == null) {
                return;
            }
            android.os.Message msg = fragment.orgHandler.obtainMessage();
            msg.what = 224;
            msg.obj = details;
            fragment.orgHandler.sendMessage(msg);

            rank = details.myOrgRank;
            rankStr = details.myOrgGap;

        } else if (Events.NOTIFY_UI_GET_ORGANIZATION_ACTIVE_RANK.equals(action)) {
            OrganizationRankDetailsActive details = (OrganizationRankDetailsActive) intent
                    .getSerializableExtra("detailsActive");
            if (details == null) {
                return;
            }
            android.os.Message msg = fragment.orgHandler.obtainMessage();
            msg.what = 225;
            msg.obj = details;
            fragment.orgHandler.sendMessage(msg);

            rank = details.myOrgRank;
            rankStr = details.myOrgGap;
        }
        // Any other action arrives here with rank -1 and an empty gap string.
        fragment.showRankHint(5, rank, rankStr);
    }
}
