/*
 * Broadcast receiver that adds an incoming leave message to PlazaAtActivity, and sets the "at"
 * unread flag, only when the database reports its type as "plaza".
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Message;

class PlazaAtLeaveMessageReceiver extends BroadcastReceiver {
	private PlazaAtActivity activity;

	PlazaAtLeaveMessageReceiver(PlazaAtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Message message = (Message) intent.getSerializableExtra("msg");
		// The action must match and the "msg" extra must be present; messages of any other type
		// are ignored.
		if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE) && message != null) {
			String type = App.dbUtil.getLeaveMessageTypeById(message.getMsgId());
			if ("plaza".equals(type)) {
				activity.addMessage(message);
				App.setDatingTaskUnreadMsg("at", true);
				return;
			}
		}
	}
}
