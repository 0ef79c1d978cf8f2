package com.elvavan.cnmeach.module.gift;

import android.view.View;

/**
 * Left title button of the gift screen: closes it.
 */
class LeftButtonClickListener implements View.OnClickListener {
	final GiftCategoryActivity activity;

	LeftButtonClickListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
