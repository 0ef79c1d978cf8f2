package com.elvavan.cnmeach.module.auditorium;

import android.app.Activity;
import android.view.View;

/**
 * Taps on the empty area of a ranking list close the soft keyboard; the rows have their own
 * listeners.
 */
class RankListClickListener implements View.OnClickListener {
	final Activity activity;

	RankListClickListener(WedRankListActivity activity) {
		this.activity = activity;
	}

	RankListClickListener(TaoYuanJieYiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity
				.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
