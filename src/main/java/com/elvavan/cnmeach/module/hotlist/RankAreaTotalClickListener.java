/*
 * Menu click handler. With an area set, it starts GlobalRankActivity and passes the area and the
 * showAreaRank flag; without one, it opens the "total" rank type instead.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * 点击切换到总榜
 * 
 */
class RankAreaTotalClickListener implements View.OnClickListener {

	final RankActivity activity;

	RankAreaTotalClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtil.isEmpty(activity.area)) {
			Intent i = new Intent();
			i.setClass(activity, GlobalRankActivity.class);
			i.putExtra("area", activity.area);
			i.putExtra("isShowArea", activity.showAreaRank);
			activity.startMyActivity(i);
		} else {
			RankActivity.openRankType(activity, "total");
		}

		// The popup is closed on both paths, and only when it exists.
		if (activity.globalMenuPopup != null) {
			activity.globalMenuPopup.dismiss();
		}
	}
}
