/*
 * Receives broadcasts for the mission detail fragment and writes the results into its fields. Any
 * non-null intent first hides the loading view. An award notice refreshes the views, resets
 * taskcompletecount, stores and shows the four reward values. A share-text result stores the text
 * and sets the share link. Any other action only refreshes the views.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.MyViewUtil;

import net.calnovan.XmissionPrefs;

class MissionDetailFragmentReceiver extends BroadcastReceiver {
    final NewMissionDetailFragment fragment;

    MissionDetailFragmentReceiver(NewMissionDetailFragment newMissionDetailFragment) {
        this.fragment = newMissionDetailFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            this.fragment.hideLoading();
            if (action.equals(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD)) {
                // Only an xmission fragment clears the stored xmission mark.
                if (this.fragment.isXmission) {
                    XmissionPrefs.clearXmissionGot();
                }
                this.fragment.refreshViews();
                // commit writes synchronously, so the count is already 0 when the reward toast
                // appears.
                App.settings.edit().putInt("taskcompletecount", 0).commit();
                this.fragment.gold = intent.getStringExtra("gold");
                this.fragment.jindou = intent.getStringExtra("jindou");
                this.fragment.glamour = intent.getStringExtra("glamour");
                this.fragment.exp = intent.getStringExtra("exp");
                // Rewards go to the toast in the order gold, jindou, exp, glamour, which differs
                // from the order they are read.
                MyViewUtil.showRewardAllToast(this.fragment.getActivity(), this.fragment.gold, this.fragment.jindou, this.fragment.exp, this.fragment.glamour);
            } else if (action.equals(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT)) {
                // A missing code defaults to 0 and counts as success.
                if (intent.getIntExtra("code", 0) == 0) {
                    LogUtil2.debug("成功拿到分享的文案咯");
                    // A false flag sends the text to App.inviteText instead of this fragment.
                    if (this.fragment.isTaskShareText) {
                        this.fragment.defaultShareContent = intent.getStringExtra("text");
                    } else {
                        App.inviteText = intent.getStringExtra("text");
                    }
                    // shareLink gets a fixed address on each successful result; the broadcast's
                    // link extra is not read.
                    this.fragment.shareLink = "http://www.taskshare.example";
                }
                // Set after every share-text result, so later texts go to defaultShareContent.
                this.fragment.isTaskShareText = true;
            } else {
                this.fragment.refreshViews();
            }
        }
    }
}
