/*
 * Click handler that closes the NoticeMsgActivity it was given by calling finish on any tap.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final NoticeMsgActivity activity;

	FinishClickListener(NoticeMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
