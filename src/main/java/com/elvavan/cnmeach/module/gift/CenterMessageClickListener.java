package com.elvavan.cnmeach.module.gift;

import android.view.View;

/**
 * Tapping the centre title text opens or closes the category panel.
 */
class CenterMessageClickListener implements View.OnClickListener {
	final GiftCategoryActivity activity;

	CenterMessageClickListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.togglePopWindow();
	}
}
