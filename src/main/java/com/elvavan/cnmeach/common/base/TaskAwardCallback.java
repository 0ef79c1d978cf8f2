/*
 * Receives the reply to the finish-task request sent by FinishTaskHandler; only onResult acts,
 * calling onPrepareState, while onSuccess and onError do nothing.
 */
package com.elvavan.cnmeach.common.base;

import android.os.Bundle;

import net.dalrira.HttpResultWrap;
import net.calnovan.HttpDataAsynHelper;

class TaskAwardCallback implements HttpDataAsynHelper.ResultCallback {
	final BaseActivity activity;

	TaskAwardCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bundle data) {

	}

	@Override
	public void onResult(HttpResultWrap wrap) {
		activity.onPrepareState();

	}

	@Override
	public void onError(Exception e) {

	}
}
