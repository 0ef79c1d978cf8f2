/*
 * Load-more button for the newcomer list. It disables the button, shows loading, widens the window
 * by listLimit and posts arg1 223 to newcomerHandler.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;
import android.view.View;

class RankLoadMoreThirdClickListener implements View.OnClickListener {
	
	final RankActivity activity;
	
	RankLoadMoreThirdClickListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.newcomerMoreButton.setEnabled(false);
		activity.showLoadingProgress();
		// Offset and page size both grow by listLimit. For example, 0 and 20 with a listLimit of
		// 20 become 20 and 40.
		activity.newcomerOffset += activity.listLimit;
		activity.newcomerPageSize += activity.listLimit;
		Message msg = activity.newcomerHandler.obtainMessage();
		msg.arg1 = 223;
		activity.newcomerHandler.sendMessage(msg);
	}
}
