/*
 * Receives the broadcast carrying the invite share text. On a zero result code it stores the text
 * in the app-wide inviteText and the link in the activity's shareImage field, ready for a later
 * share.
 */
package com.elvavan.cnmeach.module.invite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;

class InviteShareTextReceiver extends BroadcastReceiver {

    final InviteFriendsActivity activity;

    InviteShareTextReceiver(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Runs for every non-null intent before the action is checked, so the dialog also closes
        // on other actions and on a failed result.
        activity.dismissLoadingProgress();
        if (action.equals(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT)) {
            // A missing code extra defaults to 0 and so counts as success.
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                LogUtil2.log("成功拿到分享的文案咯");
                App.inviteText = intent.getStringExtra("text");
                activity.shareImage = intent.getStringExtra("link");
            }
        }
    }

}
