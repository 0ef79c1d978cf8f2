package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

/**
 * Hides the loading indicator on a favourite-list or search result; a favourite-list update
 * reloads both the male and the female candidate lists.
 */
class NotifyReceiver extends BroadcastReceiver {
	final SettingManAndWomanActivity activity;

	NotifyReceiver(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		activity.dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST)) {
			activity.loadManList();
			activity.loadWomanList();
		}
	}
}
