/*
 * Click handler for sales sorting in GiftCategoryActivity. With no category selected it switches
 * to sort mode 1. Otherwise it reloads the gifts by sales.
 */
package com.elvavan.cnmeach.module.gift;

import android.text.TextUtils;
import android.view.View;

class SellSortClickListener implements View.OnClickListener {
	SellSortClickListener(final GiftCategoryActivity curActivity) {
		super();
		activity = curActivity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.selectedCategoryId)) {
			activity.selectSortMode(1);
		} else {
			String sortKey = "ORDER_BY_SELL";
			// If searchText is already ORDER_BY_SELL, clicking again does nothing, so repeated
			// clicks do not start duplicate loads.
			if (!sortKey.equals(activity.searchText)) {
				activity.searchText = sortKey;
				activity.new LoadCategoryGiftsTask().execute(new String[] { sortKey });
				activity.updateSortSelectors(sortKey);
			}
		}
	}

	final GiftCategoryActivity activity;
}
