package com.elvavan.cnmeach.module.gift;

import android.view.View;

/**
 * Tapping the title opens or closes the category panel.
 */
class TitleClickListener implements View.OnClickListener {
	final GiftCategoryActivity activity;

	TitleClickListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.togglePopWindow();
	}
}
