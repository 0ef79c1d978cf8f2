package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

/**
 * The arrow beside the gift pages: shows the next gift.
 */
class MarryRightButtonClickListener implements View.OnClickListener {
	final GiftPopWindow popWindow;

	MarryRightButtonClickListener(GiftPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.pageView.scrollToNext();
	}
}
