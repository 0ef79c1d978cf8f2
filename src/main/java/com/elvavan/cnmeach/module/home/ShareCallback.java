package com.elvavan.cnmeach.module.home;

import android.os.Bundle;

import net.calnovan.HttpDataAsynHelper;
import net.dalrira.HttpResultWrap;

/**
 * Result of reporting a task share: the task notice is redrawn.
 */
class ShareCallback implements HttpDataAsynHelper.ResultCallback {
	final MainActivity activity;

	ShareCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(HttpResultWrap result) {
	}

	@Override
	public void onSuccess(Bundle bundle) {
		activity.showTaskNotice();
	}
	@Override
	public void onError(Exception error) {
		error.printStackTrace();
	}
}
