/*
 * Handles the light button in the level popup: it resets the lamp image, requests activation of
 * the selected level when canLight is set, and pages forward when canUpdate is set and another
 * level follows.
 */
package com.elvavan.cnmeach.module.medal;

import android.view.View;

import com.elvavan.cnmeach.R;

class MedalLightClickListener implements View.OnClickListener {
	final MedalActivity activity;

	MedalLightClickListener(MedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.itemViewHolder.lampImage.setBackgroundResource(R.drawable.medal_lampstand);
		if (activity.canLight) {
			activity.requestActiveMedal(activity.medal.getId(), activity.levels.get(activity.selectedIndex).getLv());
		}
		if (activity.canUpdate && activity.selectedIndex != activity.levels.size() - 1) {
			activity.levelPager.scrollToPage(activity.selectedIndex + 1);
		}
	}
}
