/*
 * Previous-arrow listener that scrolls the level pager back one page from levelIndex.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

class HonorPrevClickListener implements View.OnClickListener {
	final OrganizationHonorsActivity activity;

	HonorPrevClickListener(OrganizationHonorsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// On page 0 there is no earlier page, so the click is ignored.
		if ((activity.levelIndex) != 0) {
			(activity.levelPager).scrollToPage(((activity.levelIndex) - 1));
		}
	}
}
