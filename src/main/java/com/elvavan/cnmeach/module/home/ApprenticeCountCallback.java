package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;

/**
 * Shows the More tab notice while new master and apprentice news waits; otherwise the game and task notice decides.
 */
class ApprenticeCountCallback implements ImageLoadCallback {
	final MainActivity activity;

	ApprenticeCountCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object onPreExecute() {
		return null;
	}

	@Override
	public Object doInBackground(Object param) {
		Integer count = App.dbUtil.loadNewCount("apprentice");
		return count == null ? 0 : count;
	}
	@Override
	public Object onPostExecute(Object result) {
		if (activity.moreTab == null) {
			return null;
		}
		if ((Integer) result > 0) {
			activity.moreTab.showNoticeOnly();
		} else {
			activity.updateGameNotice();
		}
		return null;
	}
}
