package com.elvavan.cnmeach.module.setting;

import com.elvavan.cnmeach.common.util.FileUtil;

/**
 * A cache folder was deleted: the settings page checks whether all caches are gone.
 */
class CacheDeleteCallback implements FileUtil.DeleteCallback {
	final SystemSetting activity;

	CacheDeleteCallback(SystemSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.runOnUiThread(new CheckCacheTask(activity));
	}
}
