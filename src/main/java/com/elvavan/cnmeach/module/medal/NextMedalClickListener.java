/*
 * Pages the level pager forward by one when the selected level is not the last, so a tap on the
 * last level does nothing.
 */
package com.elvavan.cnmeach.module.medal;

import android.view.View;

class NextMedalClickListener implements View.OnClickListener {
	final MedalActivity activity;

	NextMedalClickListener(MedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedIndex != activity.levels.size() - 1) {
			activity.levelPager.scrollToPage(activity.selectedIndex + 1);
		}
	}
}
