/*
 * Click handler for the default sort option of GiftCategoryActivity. With no category selected it
 * switches the activity to sort mode 0; otherwise it reloads the category's gifts with an empty
 * sort key.
 */
package com.elvavan.cnmeach.module.gift;

import android.text.TextUtils;
import android.view.View;

class DefaultSortClickListener implements View.OnClickListener {
	DefaultSortClickListener(final GiftCategoryActivity curActivity) {
		super();
		activity = curActivity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.selectedCategoryId)) {
			activity.selectSortMode(0);
		} else {
			String sortKey = "";
			// The reload only happens when searchText holds some other key, so repeated clicks on
			// the default option do not start another load task.
			if (!sortKey.equals(activity.searchText)) {
				activity.searchText = "";
				activity.new LoadCategoryGiftsTask().execute(new String[] { sortKey });
				activity.updateSortSelectors(sortKey);
			}
		}
	}

	final GiftCategoryActivity activity;
}
