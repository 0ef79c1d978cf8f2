/*
 * Menu click handler that opens the "week" rank type through RankActivity.openRankType, then
 * closes the global menu popup when one exists.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

class RankWeekMenuClickListener implements View.OnClickListener {

	final RankActivity activity;

	RankWeekMenuClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RankActivity.openRankType(activity, "week");
		if (activity.globalMenuPopup != null) {
			activity.globalMenuPopup.dismiss();
		}
	}
}
