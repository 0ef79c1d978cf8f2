/*
 * Posted by ArchorBriefRequest when sendIQ throws NoNetworkException, and only when its callback
 * is non-null.
 */
package com.talrera.live.module.discover;

class ArchorBriefNoNetTask implements Runnable {
	ArchorBriefNoNetTask(ArchorBriefRequest owner) {
		this.owner = owner;
	}

	final ArchorBriefRequest owner;

	@Override
	public void run() {

		// 无网络时以 null 结果通知回调
		owner.callback.onSuccess(null);
	}
}
