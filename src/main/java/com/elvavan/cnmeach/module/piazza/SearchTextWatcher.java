/*
 * Text watcher that drives search mode from the activity's search box. Each edit hides the loading
 * view and stores the trimmed text as searchKeyword. Non-empty text shows a clear icon at the
 * right of the box, starts a search and switches to list 2. Empty text resets paging and the
 * search lists, removes the icon and returns to list 1.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elvavan.cnmeach.R;

class SearchTextWatcher implements TextWatcher {
	final PlazaSelectUserActivity activity;
	SearchTextWatcher(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.loadingView.setVisibility(View.GONE);
		// Trimming means a box holding only spaces counts as empty and takes the reset path.
		activity.searchKeyword = activity.searchEditText.getText().toString().trim();
		if (activity.searchKeyword.length() > 0) {
			// setBounds is needed because setCompoundDrawables draws nothing for a drawable
			// without bounds.
			Drawable drawable = activity.getResources().getDrawable(
					R.drawable.ssetting_search_delete);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.searchEditText.setCompoundDrawables(null, null, drawable, null);
			// A search is started on every change while text remains, so typing "abc" one letter
			// at a time issues three searches.
			activity.doSearch(activity.searchKeyword);
			activity.switchList(2);
		} else {
			activity.searchStart = 0;
			// Paging resets to searchStart 0 and searchEnd 19 here.
			activity.searchEnd = 19;
			activity.isSearchMode = false;
			activity.displayList.clear();
			activity.searchResults.clear();
			activity.searchEditText.setCompoundDrawables(null, null, null, null);
			activity.switchList(1);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
