package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

/**
 * Counts the unread flower ball messages; the rankings tab shows its notice while any wait.
 */
class BallMessageTask extends AsyncTask<String, String, Integer> {
	final MainActivity activity;

	BallMessageTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return App.dbUtil.loadAllOfUnreadBallMessageRecord();
	}
	@Override
	protected void onPostExecute(Integer count) {
		super.onPostExecute(count);
		if (count > 0) {
			activity.tabItems.get(MainActivity.TAB_MEACH).showNoticeOnly();
		} else {
			activity.updateFindTabNotice();
		}
	}
}
