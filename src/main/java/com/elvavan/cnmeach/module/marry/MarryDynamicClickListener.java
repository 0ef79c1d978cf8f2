package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping any entry of the love-message preview list opens the full love home screen.
 */
class MarryDynamicClickListener implements AdapterView.OnItemClickListener {
	final CheckMyMarryHomeActivity activity;

	MarryDynamicClickListener(CheckMyMarryHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openLoveHome();
	}
}
