package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * A share (not for points) went through: the share is over and the user is told.
 */
class AdBannerListener implements Runnable {
	final ShareResultHandler shareHandler;

	AdBannerListener(ShareResultHandler shareHandler) {
		this.shareHandler = shareHandler;
	}

	@Override
	public void run() {
		shareHandler.activity.shareActive = false;
		ToastUtil2.getInstance().showCenterToast(shareHandler.activity.getString(R.string.string_get_share_success));
	}
}
