package com.elvavan.cnmeach.module.organization;

import android.view.View;

class HonorNextClickListener implements View.OnClickListener {
	final OrganizationHonorsActivity activity;

	HonorNextClickListener(OrganizationHonorsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Does nothing on the last level's page. Otherwise it scrolls forward one page.
		if ((activity.levelIndex) != ((activity.levels.size()) - 1)) {
			(activity.levelPager).scrollToPage(((activity.levelIndex) + 1));
		}
	}
}
