/*
 * Load-more button for the glamour list. It disables the button, shows loading, widens the window
 * by listLimit and posts arg1 223 to glamourHandler.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;
import android.view.View;

class RankLoadMoreFourthClickListener implements View.OnClickListener {
	
	final RankActivity activity;
	
	RankLoadMoreFourthClickListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.glamourMoreButton.setEnabled(false);
		activity.showLoadingProgress();
		// Offset and page size both grow by listLimit. For example, 20 and 40 with a listLimit of
		// 20 become 40 and 60.
		activity.glamourOffset += activity.listLimit;
		activity.glamourPageSize += activity.listLimit;
		Message msg = activity.glamourHandler.obtainMessage();
		msg.arg1 = 223;
		activity.glamourHandler.sendMessage(msg);
	}
}
