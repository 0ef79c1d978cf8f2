package com.elvavan.cnmeach.module.searchuser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search box: while it holds text the inline results show in place of the search options;
 * cleared, the options come back.
 */
class SearchInputWatcher implements TextWatcher {
	final SearchUserActivity activity;

	SearchInputWatcher(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().trim().length() > 0) {
			activity.getFragmentManager().beginTransaction().show(activity.resultFragment).commit();
			activity.scrollView.setVisibility(View.GONE);
		} else {
			activity.getFragmentManager().beginTransaction().hide(activity.resultFragment).commit();
			activity.scrollView.setVisibility(View.VISIBLE);
		}
	}
}
