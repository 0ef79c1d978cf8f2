/*
 * Posted by LatestHomeRequest when sendIQ throws NoNetworkException, only if that request has a
 * callback.
 */
package com.talrera.live.module.discover;

class LatestHomeNoNetTask implements Runnable {
	LatestHomeNoNetTask(LatestHomeRequest owner) {
		this.owner = owner;
	}

	final LatestHomeRequest owner;

	@Override
	public void run() {

		// 无网络时以 null 结果通知回调
		owner.callback.onSuccess(null);
	}
}
