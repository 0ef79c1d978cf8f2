/*
 * Broadcast receiver that drives the fragment's chat list. The shake action refreshes its adapter
 * using the bool extra, which is false when absent. The no-chat action marks the list as having no
 * history, and any other action is ignored.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShakeMsgReceiver extends BroadcastReceiver {
	final MsgFragment fragment;

	ShakeMsgReceiver(MsgFragment frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.elvavan.cnmeach.MSG_FRAGMENT_SHAKE_ACTION")) {
			boolean refresh = intent.getBooleanExtra("bool", false);
			fragment.chatList.refreshAdapter(refresh);
		} else if (action.equals("com.elvavan.cnmeach.MSG_FRAGMENT_NOCHAT_ACTION")) {
			fragment.chatList.noChatHistory(true);
		}
	}
}
