/*
 * Reports a missing network to a FollowedRequestTask's callback, which must be non-null when this
 * runs.
 */
package com.talrera.live.module.discover;

class HotNoNetTask implements Runnable {
	HotNoNetTask(FollowedRequestTask owner) {
		this.owner = owner;
	}

	final FollowedRequestTask owner;

	@Override
	public void run() {

		// 无网络时以 null 结果通知回调
		owner.callback.onSuccess(null);
	}
}
