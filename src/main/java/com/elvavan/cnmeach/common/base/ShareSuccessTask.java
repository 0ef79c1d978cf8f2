/*
 * Runs on the UI thread after a successful points share: clears shareActive, shows a centered
 * success toast and calls onPrepareState on the activity.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil;

class ShareSuccessTask implements Runnable {
	final ShareResultHandler shareHandler;

	ShareSuccessTask(ShareResultHandler shareHandler) {
		this.shareHandler = shareHandler;
	}

	@Override
	public void run() {
		shareHandler.activity.shareActive = false;
		ToastUtil
				.getInstance()
				.showCenterToast(
						shareHandler.activity
								.getString(R.string.string_get_share_success));
		shareHandler.activity.onPrepareState();
	}
}
