package com.elvavan.cnmeach.common.util;

/**
 * Moves the chat list to its last row.
 */
class ScrollToBottomRunnable implements Runnable {
	final ChatMsgUtil util;

	ScrollToBottomRunnable(ChatMsgUtil util) {
		this.util = util;
	}

	@Override
	public void run() {
		int count = util.chatAdapte.getCount();
		if (count > 0) {
			util.mListView.setSelection(count - 1);
		}
	}
}
