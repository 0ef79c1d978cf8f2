package com.elvavan.cnmeach.module.gift;

import android.view.View;

/**
 * Back arrow of the gift screen's title bar.
 */
class BackButtonClickListener implements View.OnClickListener {
	final GiftCategoryActivity activity;

	BackButtonClickListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
