/*
 * Any message, whatever its what code, hides the sender_layout view on the wedding hall screen
 * through goneById.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;

class WeddingHallHandler extends Handler {
	final WeddingHallActivity activity;

	WeddingHallHandler(WeddingHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.goneById(R.id.sender_layout);
	}
}
