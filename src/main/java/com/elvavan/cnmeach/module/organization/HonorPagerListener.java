/*
 * Keeps the medal header and the arrow buttons in step with the level pager. Each page change
 * shows that level's name, its "(LV.n)" tag and its description. It also stores the index the
 * previous and next buttons use and recycles cached bitmaps. The tracking callbacks do nothing.
 */
package com.elvavan.cnmeach.module.organization;

import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import net.dalrira.MedalLevel;

class HonorPagerListener implements PagedView.OnPageChangeListener {
	final OrganizationHonorsActivity activity;

	HonorPagerListener(OrganizationHonorsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onStopTracking(PagedView pagedView) {
	}

	@Override
	public void onStartTracking(PagedView pagedView) {
	}

	@Override
	public void onPageChanged(PagedView pagedView, int previousPage, int newPage) {
		MedalLevel level = activity.levels.get(newPage);
		(activity.medalNameView).setText(level.getName());
		(activity.medalLevelView).setText(((("(LV.") + (level.getLv()) + (")"))));
		(activity.medalDesView).setText(level.getDesc());
		// levelIndex is what the previous and next click listeners scroll from.
		activity.levelIndex = newPage;
		// Arrow states: on page 0 the left arrow is off, and the right one is too when there is a
		// single level. On the last page only the right arrow is off, and on pages in between both
		// are on.
		if (newPage == 0) {
			(activity.leftButton).setBackgroundResource(R.drawable.medal_bomb_arrow_left_off);
			if ((activity.levels.size()) == 1) {
				(activity.rightButton).setBackgroundResource(R.drawable.medal_bomb_arrow_right_off);
			} else {
				(activity.rightButton).setBackgroundResource(R.drawable.medal_bomb_arrow_right);
			}
		} else {
			if (newPage == ((activity.levels.size()) - 1)) {
				(activity.rightButton).setBackgroundResource(R.drawable.medal_bomb_arrow_right_off);
				(activity.leftButton).setBackgroundResource(R.drawable.medal_bomb_arrow_left);
			} else {
				(activity.leftButton).setBackgroundResource(R.drawable.medal_bomb_arrow_left);
				(activity.rightButton).setBackgroundResource(R.drawable.medal_bomb_arrow_right);
			}
		}
		// Cached bitmaps tagged with the honors activity are recycled after each page change.
		App.getApplication(activity).getBitmapCache().recycleBitmaps(false, "OrganizationHonorsActivity");
	}
}
