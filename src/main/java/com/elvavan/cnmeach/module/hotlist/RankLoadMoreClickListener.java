/*
 * Load-more button for the nabob list. It disables the button, shows loading, widens the window by
 * listLimit and posts arg1 223 to nabobHandler.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;
import android.view.View;

class RankLoadMoreClickListener implements View.OnClickListener {
	
	final RankActivity activity;
	
	RankLoadMoreClickListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.nabobMoreButton.setEnabled(false);
		activity.showLoadingProgress();
		// Offset and page size both grow by listLimit. For example, 0 and 20 with a listLimit of
		// 20 become 20 and 40.
		activity.nabobOffset += activity.listLimit;
		activity.nabobPageSize += activity.listLimit;
		Message msg = activity.nabobHandler.obtainMessage();
		msg.arg1 = 223;
		activity.nabobHandler.sendMessage(msg);
	}
}
