/*
 * Finishes the custom-gift activity on any click of the view this listener is set on.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;

class ReceiveCustomGiftFinishClickListener implements View.OnClickListener {
	final ReceiveCustomGiftAcitivty activity;

	ReceiveCustomGiftFinishClickListener(
			ReceiveCustomGiftAcitivty receiveCustomGiftAcitivty) {
		this.activity = receiveCustomGiftAcitivty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
