package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

/**
 * The arrow beside the gift pages: shows the previous gift.
 */
class SwornLeftButtonClickListener implements View.OnClickListener {
	final GiftPopWindow popWindow;

	SwornLeftButtonClickListener(GiftPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.pageView.scrollToPrevious();
	}
}
