/*
 * Load-more button for the greet list. It disables the button, shows loading, widens the window by
 * listLimit and posts arg1 223 to greetHandler.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;
import android.view.View;

class RankLoadMoreSecondClickListener implements View.OnClickListener {
	
	final RankActivity activity;
	
	RankLoadMoreSecondClickListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.greetMoreButton.setEnabled(false);
		activity.showLoadingProgress();
		// Offset and page size both grow by listLimit. For example, 0 and 20 with a listLimit of
		// 20 become 20 and 40.
		activity.greetOffset += activity.listLimit;
		activity.greetPageSize += activity.listLimit;
		Message msg = activity.greetHandler.obtainMessage();
		msg.arg1 = 223;
		activity.greetHandler.sendMessage(msg);
	}
}
