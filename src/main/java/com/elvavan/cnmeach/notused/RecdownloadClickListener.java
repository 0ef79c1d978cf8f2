/*
 * On click, sends a message to the adapter's mHandler carrying the text given at construction as
 * obj and arg1 set to 1, leaving the work to that handler.
 */
package com.elvavan.cnmeach.notused;

import android.os.Message;
import android.view.View;

class RecdownloadClickListener implements View.OnClickListener {
	final RecdownloadAdapter adapter;
	final String text;

	RecdownloadClickListener(RecdownloadAdapter recdownloadAdapter, String text) {
		this.adapter = recdownloadAdapter;
		this.text = text;
	}

	@Override
	public void onClick(View v) {

		// obtainMessage reuses a pooled message already targeted at mHandler, so sendMessage
		// delivers it there.
		Message msg = adapter.mHandler.obtainMessage();
		msg.obj = text;
		msg.arg1 = 1;
		adapter.mHandler.sendMessage(msg);
	}
}
