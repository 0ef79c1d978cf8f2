package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;

import net.dalrira.DateRecords;

/**
 * Counts the conversations with unread messages and shows the count on the message tab.
 */
class UnreadCountCallback implements ImageLoadCallback {
	final MainActivity activity;

	UnreadCountCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object onPreExecute() {
		return null;
	}

	@Override
	public Object doInBackground(Object param) {
		int count = 0;
		synchronized (App.myDatingTask) {
			for (DateRecords record : App.myDatingTask) {
				if (record.isExistUnreadMsg()) {
					count++;
				}
			}
		}
		return count;
	}
	@Override
	public Object onPostExecute(Object result) {
		activity.redDotCount = (Integer) result;
		if (activity.messageTab != null) {
			if (activity.redDotCount > 0) {
				activity.messageTab.setBadgeValue(activity.redDotCount);
			} else {
				activity.messageTab.resetBadge();
			}
		}
		return null;
	}
}
