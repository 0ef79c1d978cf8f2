package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * Switches the mall to category 11 and then reloads the category view.
 */
class CategoryOneClickListener implements View.OnClickListener {

	final AllMallMainActivity activity;

	CategoryOneClickListener(AllMallMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The category type must be set before updateTitleTabs runs.
		activity.tabMode = 11;
		activity.updateTitleTabs();
	}
}
