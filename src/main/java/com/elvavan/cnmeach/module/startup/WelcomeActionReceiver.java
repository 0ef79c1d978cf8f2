package com.elvavan.cnmeach.module.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.account.EnterPersonInfoActivity;

/**
 * Routes the welcome page when the service asks for the home page or the profile entry pages.
 */
class WelcomeActionReceiver extends BroadcastReceiver {
	final WelcomeActivity activity;

	WelcomeActionReceiver(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.equals(Events.NOTIFY_UI_GOTO_HOME_PAGE)) {
			// Home replaces the pending register or login route; an ad still shows first.
			if (activity.messageHandler.hasMessages(3)) {
				activity.messageHandler.removeMessages(3);
				activity.messageHandler.sendEmptyMessage(0);
			}
		} else if (action.equals(Events.NOTIFY_UI_GOTO_SELECT_SEX_PAGE)
				|| action.equals(Events.NOTIFY_UI_GOTO_INPUT_NICKNAME_PAGE)) {
			activity.messageHandler.removeCallbacksAndMessages(null);
			Intent target = new Intent(activity, EnterPersonInfoActivity.class);
			activity.startMyActivity(target);
			activity.finish();
		}
	}
}
