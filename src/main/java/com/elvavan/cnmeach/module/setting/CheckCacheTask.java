package com.elvavan.cnmeach.module.setting;

/**
 * One poll of the cache clean: checks whether the cache folders are empty yet.
 */
class CheckCacheTask implements Runnable {
	final SystemSetting activity;

	CheckCacheTask(SystemSetting activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkCacheDeleted();
	}
}
