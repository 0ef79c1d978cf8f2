package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

/**
 * The arrow beside the gift pages: shows the next gift.
 */
class SwornRightButtonClickListener implements View.OnClickListener {
	final GiftPopWindow popWindow;

	SwornRightButtonClickListener(GiftPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.pageView.scrollToNext();
	}
}
