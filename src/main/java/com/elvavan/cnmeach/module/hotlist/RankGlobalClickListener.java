/*
 * Menu click handler that starts GlobalRankActivity with the current showAreaRank flag but no area
 * extra, then closes the global menu popup if it exists.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Intent;
import android.view.View;

/**
 * 点击切换到全国排行
 * 
 */
class RankGlobalClickListener implements View.OnClickListener {

	final RankActivity activity;

	RankGlobalClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, GlobalRankActivity.class);
		i.putExtra("isShowArea", activity.showAreaRank);
		activity.startMyActivity(i);

		if (activity.globalMenuPopup != null) {
			activity.globalMenuPopup.dismiss();
		}
	}
}
