package com.elvavan.cnmeach.module.startup;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;

/**
 * Rebuilds chat history off the main thread, then marks the data as ready.
 */
class UpgradeTaskCallback implements ImageLoadCallback {
	final UpgradeDataActivity activity;

	UpgradeTaskCallback(UpgradeDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object doInBackground(Object unused) {
		LogUtil2.info("开始执行升级");
		App.dbUtil.createChatHistory();
		activity.loadChatHistory();
		return null;
	}

	@Override
	public Object onPostExecute(Object unused) {
		activity.dataReady = true;
		// If the bar has not reached 100 yet, or its last tick is still pending, the progress
		// handler finishes the upgrade once that tick comes.
		if (activity.progress == 100 && !activity.progressHandler.hasMessages(1000)) {
			activity.finishUpgrade();
		}
		return null;
	}

	@Override
	public Object onPreExecute() {
		return null;
	}
}
