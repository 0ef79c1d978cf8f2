package com.elvavan.cnmeach.module.gift;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a gift row closes the category panel; sending goes through the row's own send
 * button.
 */
class GiftItemClickListener implements AdapterView.OnItemClickListener {
	final GiftCategoryActivity activity;

	GiftItemClickListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.notifyDismiss();
	}
}
