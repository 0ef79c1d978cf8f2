/*
 * Pages the level pager back by one unless the first level is already selected, in which case the
 * tap does nothing.
 */
package com.elvavan.cnmeach.module.medal;

import android.view.View;

class PrevMedalClickListener implements View.OnClickListener {
	final MedalActivity activity;

	PrevMedalClickListener(MedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedIndex != 0) {
			activity.levelPager.scrollToPage(activity.selectedIndex - 1);
		}
	}
}
