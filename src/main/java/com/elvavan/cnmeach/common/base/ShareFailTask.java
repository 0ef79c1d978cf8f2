/*
 * Runs on the UI thread after a failed points share: clears shareActive, shows a centered
 * share-failed toast, then calls onPrepareBinding on the activity.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil;

class ShareFailTask implements Runnable {
	final ShareResultHandler shareHandler;

	ShareFailTask(ShareResultHandler shareHandler) {
		this.shareHandler = shareHandler;
	}

	@Override
	public void run() {
		shareHandler.activity.shareActive = false;
		ToastUtil.getInstance().showCenterToast(
				shareHandler.activity.getString(R.string.string_share_fail));
		shareHandler.activity.onPrepareBinding();
	}
}
