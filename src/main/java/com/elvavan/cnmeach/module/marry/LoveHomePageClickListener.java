/*
 * On click, advances pageStart by 30 and requests the love home page at that offset using
 * pageSize.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class LoveHomePageClickListener implements View.OnClickListener {
	final LoveHomeActivity activity;

	LoveHomePageClickListener(LoveHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageStart = activity.pageStart + 30;
		activity.requestLoveHomeInfo(activity.pageStart, activity.pageSize);
	}
}
