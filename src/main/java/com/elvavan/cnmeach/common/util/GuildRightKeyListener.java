package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The "how to play" button of a first-use guide: opens the help page of the feature.
 */
class GuildRightKeyListener implements DialogCallback {
	final BaseActivity activity;
	final int optionId;

	GuildRightKeyListener(BaseActivity activity, int optionId) {
		this.activity = activity;
		this.optionId = optionId;
	}

	@Override
	public void onConfirm() {
		WebViewManager.getInstance().gotoPlayMeachActivity(activity, optionId);
	}
}
