/*
 * Adds an incoming leave message to the EvaluateActivity and flags unread praise. This happens
 * only when the action matches, the extra holds a message, and the database records that message's
 * id as type praise.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Message;

class PraiseMessageReceiver extends BroadcastReceiver {
	final EvaluateActivity activity;

	PraiseMessageReceiver(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Message msg = (Message) intent.getSerializableExtra("msg");
		// The null check precedes the database lookup, so a missing message never reaches
		// getMsgId.
		if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE) && msg != null
				&& "praise".equals(App.dbUtil.getLeaveMessageTypeById(msg.getMsgId()))) {
			EvaluateActivity.addNewMessage(activity, msg);
			App.setDatingTaskUnreadMsg("praise", true);
		}
	}
}
