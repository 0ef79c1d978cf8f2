/*
 * Menu click handler that switches RankActivity to the national weekly ranking in place. It sets
 * the title, clears showAreaRank, re-selects and refreshes the current tab, then closes the popup
 * if it exists.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * 点击切换到全国周榜
 * 
 */
class RankWeekClickListener implements View.OnClickListener {

	final RankActivity activity;

	RankWeekClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleText.setText(activity.getString(R.string.string_global_week_rank));
		activity.showAreaRank = false;
		RankActivity.switchTab(activity, activity.currentTab);
		activity.refreshCurrentTab();

		if (activity.globalMenuPopup != null) {
			activity.globalMenuPopup.dismiss();
		}
	}
}
