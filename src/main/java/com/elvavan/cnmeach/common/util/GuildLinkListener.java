package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The "how to play" button of a first-use guide: opens the help page named by the feature key.
 */
class GuildLinkListener implements DialogCallback {
	final BaseActivity activity;
	final String name;

	GuildLinkListener(BaseActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onConfirm() {
		WebViewManager.getInstance().gotoPlayMeachActivity(activity, name);
	}
}
