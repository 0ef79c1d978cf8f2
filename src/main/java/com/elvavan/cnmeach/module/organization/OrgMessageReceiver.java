/*
 * Passes leave-message broadcasts that are organization messages to OrgMessageActivity and marks
 * the "org" task as having unread messages.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Message;

class OrgMessageReceiver extends BroadcastReceiver {
    final OrgMessageActivity activity;

    OrgMessageReceiver(OrgMessageActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The message is read before the action is checked. A null message causes the broadcast to
        // be ignored.
        Message msg = (Message) intent.getSerializableExtra("msg");

        if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE) && msg != null) {
            // The type comes from the local database by message id, not from the broadcast itself.
            String msgType = App.dbUtil.getLeaveMessageTypeById(msg.getMsgId());

            if ("orgmsg".equals(msgType)) {
                activity.onReceiveOrgMessage(msg);
                // The unread flag is set only after the activity has received the message.
                App.setDatingTaskUnreadMsg("org", true);
            }
        }
    }
}
