package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.util.SmileCallBack;

/**
 * Inserts a smiley picked on the smiley page (pagetype 2) into the love message; picks from
 * other pages are ignored.
 */
class SmileClickCallback extends SmileCallBack {
	final SmileToggleListener listener;

	SmileClickCallback(SmileToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public void getSmileID(int id) {
		if (pagetype == PAGE_SMILEY) {
			listener.activity.insertSmiley(id);
		}
	}
}
