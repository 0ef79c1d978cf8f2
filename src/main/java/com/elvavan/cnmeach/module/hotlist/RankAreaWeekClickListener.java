/*
 * Menu click handler that, with an area set, switches RankActivity to that area's weekly ranking
 * in place: it sets the title, sets showAreaRank, re-selects the current tab and refreshes it.
 * Without an area it opens the "week" rank type.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * 点击切换到本地 并且切换到周榜
 * 
 */
class RankAreaWeekClickListener implements View.OnClickListener {

	final RankActivity activity;

	RankAreaWeekClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtil.isEmpty(activity.area)) {
			// 切换到周榜
			activity.titleText.setText(activity.area + "周榜");
			// RankDataHandler reads showAreaRank to choose between the area broadcast and the
			// plain list request.
			activity.showAreaRank = true;
			RankActivity.switchTab(activity, activity.currentTab);
			activity.refreshCurrentTab();
		} else {
			RankActivity.openRankType(activity, "week");
		}

		if (activity.globalMenuPopup != null) {
			activity.globalMenuPopup.dismiss();
		}
	}
}
