/*
 * Forwards a chosen smiley id to insertTextView only when the inherited pagetype is 2. Selections
 * from any other page type are ignored.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.util.SmileCallBack;

class WeddingHallSmileCallBack extends SmileCallBack {
	final WeddingHallActivity activity;

	WeddingHallSmileCallBack(WeddingHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getSmileID(int id) {
		switch (pagetype) {
		case 2:
			activity.insertTextView(id);
			break;
		default:
			break;
		}
	}
}
