/*
 * Posted by ArchorDetailRequest when sendIQ throws NoNetworkException, and only when that request
 * has a callback.
 */
package com.talrera.live.module.discover;

class ArchorDetailNoNetTask implements Runnable {
	ArchorDetailNoNetTask(ArchorDetailRequest owner) {
		this.owner = owner;
	}

	final ArchorDetailRequest owner;

	@Override
	public void run() {

		// 无网络时以 null 结果通知回调
		owner.callback.onSuccess(null);
	}
}
