/*
 * Item click listener that keeps a reference to the recommended-background activity; its
 * onItemClick has an empty body, so item clicks do nothing.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.widget.AdapterView;

class RecommendedBackgroundItemClickListener implements AdapterView.OnItemClickListener {
	final PersonPageRecommendedBackgroudActivity activity;

	RecommendedBackgroundItemClickListener(PersonPageRecommendedBackgroudActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
