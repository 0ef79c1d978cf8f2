/*
 * Receives message broadcasts for the activity and first refreshes its message and notice counts
 * on every broadcast. A system message broadcast adds the msg extra to the system list and flags
 * the system unread state. A leave message broadcast with a message looks up its stored type:
 * plaza, praise and visit hide the system tab and show the leave tab plus the matching tab; gift
 * goes to the system dating list; and any other type goes to the leave list.
 */
package com.elvavan.cnmeach.module.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Message;

class OfflineMsgReceiver extends BroadcastReceiver {

	final OfflineMsgActivity activity;

	OfflineMsgReceiver(OfflineMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.updataMsgAndNoticeCount();
		// The msg extra is read before the action is checked; only the leave message branch tests
		// it for null.
		Message msg = (Message) intent.getSerializableExtra("msg");

		if (action.equals(Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE)) {
			activity.addSystemMessage(msg);
			App.setDatingTaskUnreadMsg("system", true);
		} else if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE) && msg != null) {
			String type = App.dbUtil.getLeaveMessageTypeById(msg.getMsgId());
			if ("plaza".equals(type)) {
				activity.hideTab(activity.systemTab);
				activity.showTab(activity.leaveTab);
				activity.showTab(activity.plazaTab);
			} else if ("praise".equals(type)) {
				activity.hideTab(activity.systemTab);
				activity.showTab(activity.leaveTab);
				activity.showTab(activity.praiseTab);
			} else if ("visit".equals(type)) {
				activity.hideTab(activity.systemTab);
				activity.showTab(activity.leaveTab);
				activity.showTab(activity.visitTab);
			} else if ("gift".equals(type)) {
				activity.addSystemDatingMessage(msg);
			} else {
				activity.addLeaveMessage(msg);
			}
		}
	}
}
