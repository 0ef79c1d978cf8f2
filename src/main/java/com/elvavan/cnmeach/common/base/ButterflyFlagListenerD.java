package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * A share (not for points) failed: the share is over and the user is told.
 */
class ButterflyFlagListenerD implements Runnable {
	final ShareResultHandler shareHandler;

	ButterflyFlagListenerD(ShareResultHandler shareHandler) {
		this.shareHandler = shareHandler;
	}

	@Override
	public void run() {
		shareHandler.activity.shareActive = false;
		ToastUtil2.getInstance().showCenterToast(shareHandler.activity.getString(R.string.string_share_fail));
	}
}
