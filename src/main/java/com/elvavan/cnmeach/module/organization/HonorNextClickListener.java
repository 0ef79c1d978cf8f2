package com.elvavan.cnmeach.module.organization;

import android.view.View;

class HonorNextClickListener implements View.OnClickListener {
	final OrganizationHonorsActivity activity;

	HonorNextClickListener(OrganizationHonorsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Does nothing at the last index of honors. Otherwise it scrolls forward one page.
		if ((activity.levelIndex) != ((activity.honors.size()) - 1)) {
			(activity.levelPager).scrollToPage(((activity.levelIndex) + 1));
		}
	}
}
