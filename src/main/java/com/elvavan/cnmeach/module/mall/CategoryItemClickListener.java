/*
 * Turns a tap on a category-list row into a category selection on the mall screen, and closes the
 * category list after every tap.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.GiftCategory;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final AllMallMainActivity activity;

	CategoryItemClickListener(AllMallMainActivity mallActivity) {
		activity = mallActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position at or past the size of categories selects nothing, but the list is still
		// hidden below.
		if (position < activity.categories.size()) {
			GiftCategory giftCategory = activity.categories
					.get(position);
			activity.selectCategory(giftCategory);
		}
		activity.hideCategoryList();
	}
}
