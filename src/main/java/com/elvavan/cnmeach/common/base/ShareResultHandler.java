/*
 * Each callback sets the activity's share flags by viewId, then posts a UI-thread task chosen by
 * whether mMissionId is "forpointsshare"; onStartShare only calls onPrepareExit.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;

/**
 * Receives the results of a weibo share and records them on the activity.
 */
class ShareResultHandler implements IWeiboShare.ShareCallback {
	final BaseActivity activity;

	ShareResultHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int viewId) {
		// Id 2 records the friend-add result and id 3 the share result; any other id sets no flag
		// but still posts the follow-up task.
		switch (viewId) {
		case 2:
			activity.shareWaitingResult = true;
			activity.friendAddSuccess = true;
			break;
		case 3:
			activity.shareCallbackDone = true;
			activity.shareSuccess = true;
			break;
		}

		// A null mMissionId takes the else branch, so ShareSuccessTask runs only for the
		// "forpointsshare" mission.
		if (activity.mMissionId != null
				&& activity.mMissionId.equals("forpointsshare")) {
			activity.runOnUiThread(new ShareSuccessTask(this));
		} else {
			activity.runOnUiThread(new AdBannerListener(this));
		}

	}

	@Override
	public void onFailed(int viewId) {
		switch (viewId) {
		// Id 1 marks both the friend-add and the share result as done and failed at once.
		case 1:
			activity.shareWaitingResult = true;
			activity.shareCallbackDone = true;
			activity.friendAddSuccess = false;
			activity.shareSuccess = false;
			break;
		case 2:
			activity.shareWaitingResult = true;
			activity.friendAddSuccess = false;
			break;
		case 3:
			activity.shareCallbackDone = true;
			activity.shareSuccess = false;
			break;
		}

		if (activity.mMissionId != null
				&& activity.mMissionId.equals("forpointsshare")) {
			activity.runOnUiThread(new ShareFailTask(this));
		} else {
			activity.runOnUiThread(new ButterflyFlagListenerD(this));
		}
	}

	@Override
	public void onStartShare() {
		activity.onPrepareExit();
	}
}
