/*
 * Receives broadcasts for the mission detail activity and writes the results into its fields. Any
 * non-null intent first dismisses the loading progress. An award notice refreshes the screen,
 * resets taskcompletecount to 0 and shows the rewards. A share-text result stores the text and the
 * image link. Any other action only refreshes through onPrepareAction.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.MyViewUtil;

import net.calnovan.XmissionPrefs;

class MissionDetailActivityReceiver extends BroadcastReceiver {
    final NewMissionDetailActivity activity;

    MissionDetailActivityReceiver(NewMissionDetailActivity newMissionDetailActivity) {
        this.activity = newMissionDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            this.activity.dismissLoadingProgress();
            if (action.equals(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD)) {
                // Only an xmission screen clears the stored xmission mark.
                if (this.activity.isXmission) {
                    XmissionPrefs.clearXmissionGot();
                }
                this.activity.onPrepareAction();
                // commit writes synchronously, so the reset count is stored before the reward
                // toast is shown.
                App.settings.edit().putInt("taskcompletecount", 0).commit();
                // Award values are kept in the reward fields and passed on to the dialog in the
                // order gold, jindou, exp, glamour.
                this.activity.rewardGold = intent.getStringExtra("gold");
                this.activity.rewardJindou = intent.getStringExtra("jindou");
                this.activity.rewardGlamour = intent.getStringExtra("glamour");
                this.activity.rewardExp = intent.getStringExtra("exp");
                MyViewUtil.showRewardAllToast(this.activity, this.activity.rewardGold, this.activity.rewardJindou, this.activity.rewardExp, this.activity.rewardGlamour);
            } else if (action.equals(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT)) {
                // code defaults to 0, so a result without a code counts as success.
                if (intent.getIntExtra("code", 0) == 0) {
                    LogUtil2.debug("成功拿到分享的文案咯");
                    // When isTaskShareText is false the text goes to App.inviteText instead of
                    // this screen.
                    if (this.activity.isTaskShareText) {
                        this.activity.defaultShareContent = intent.getStringExtra("text");
                    } else {
                        App.inviteText = intent.getStringExtra("text");
                    }
                    this.activity.shareImageUrl = intent.getStringExtra("link");
                }
                // Set after every share-text result, success or not, so later results go to the
                // default share text.
                this.activity.isTaskShareText = true;
            } else {
                this.activity.onPrepareAction();
            }
        }
    }
}
