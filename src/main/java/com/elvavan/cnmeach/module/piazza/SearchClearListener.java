package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.view.CustomEditText;

class SearchClearListener implements CustomEditText.OnClearListener {
	final PlazaSelectUserActivity activity;
	SearchClearListener(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClear() {
		// Leaves search mode and shows list 1. searchStart and searchEnd are kept, unlike an
		// emptied search box.
		activity.isSearchMode = false;
		activity.displayList.clear();
		activity.searchResults.clear();
		activity.searchEditText.setCompoundDrawables(null, null, null, null);
		activity.switchList(1);
	}
}
