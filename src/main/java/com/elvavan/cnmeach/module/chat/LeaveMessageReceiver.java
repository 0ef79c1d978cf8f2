/*
 * Listens for leave-message broadcasts. It appends the received message to the notice activity
 * when the database records that message's type as "tips".
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Message;

class LeaveMessageReceiver extends BroadcastReceiver {
    final NoticeMsgActivity activity;
    LeaveMessageReceiver(NoticeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Message message = (Message) intent.getSerializableExtra("msg");
        // Other actions, a missing "msg" extra, or any stored type other than "tips" are ignored.
        if ((action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE))) {
            if (message != null) {
                String type = App.dbUtil.getLeaveMessageTypeById(message
                        .getMsgId());
                if ("tips".equals(type)) {
                    activity.appendMessage(message);
                    // The "at" unread flag is set only for messages that were appended.
                    App.setDatingTaskUnreadMsg("at", true);
                }
            }
        }
    }
}
