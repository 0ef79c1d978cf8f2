package com.elvavan.cnmeach.common.util;

/**
 * After older messages were put in front, keeps the row that was on top before in view.
 */
class PrependScrollRunnable implements Runnable {
	final ChatMsgUtil util;

	PrependScrollRunnable(ChatMsgUtil util) {
		this.util = util;
	}

	@Override
	public void run() {
		if (util.pendingCount > 0) {
			util.mListView.setSelection(util.pendingCount);
		}
	}
}
