/*
 * Click handler for price sorting in GiftCategoryActivity. With no category selected it switches
 * to sort mode 2. Otherwise it reloads the gifts by price, alternating between ascending and
 * descending order.
 */
package com.elvavan.cnmeach.module.gift;

import android.text.TextUtils;
import android.view.View;

class PriceSortClickListener implements View.OnClickListener {
	PriceSortClickListener(final GiftCategoryActivity curActivity) {
		super();
		activity = curActivity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.selectedCategoryId)) {
			activity.selectSortMode(2);
		} else {
			// searchText is set to ORDER_BY_PRICE whatever the direction, so it differs from the
			// sell and default keys the other sort listeners compare against.
			String priceKey = "ORDER_BY_PRICE";
			activity.searchText = priceKey;
			String descendingKey;
			// Unlike the other sort options, every click starts a load. The current value of
			// priceAscending picks the direction.
			if (activity.priceAscending) {
				String ascendingKey = "ORDER_BY_PRICE_UP";
				activity.new LoadCategoryGiftsTask().execute(new String[] { ascendingKey });
				activity.updateSortSelectors(ascendingKey);
			} else {
				descendingKey = "ORDER_BY_PRICE_DOWN";
				activity.new LoadCategoryGiftsTask().execute(new String[] { descendingKey });
				activity.updateSortSelectors(descendingKey);
			}
			// The flag flips after each load, so the next click sorts the other way: up, down, up
			// and so on.
			activity.priceAscending = !activity.priceAscending;
		}
	}

	final GiftCategoryActivity activity;
}
