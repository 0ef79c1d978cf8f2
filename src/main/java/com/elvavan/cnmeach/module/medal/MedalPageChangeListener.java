/*
 * Keeps MedalActivity in step with the level pager: each page change shows that level, stores it
 * as selectedIndex, turns off whichever arrow has no page beyond it, and clears the bitmap cache
 * entries tagged for MedalActivity, while tracking start and stop are ignored.
 */
package com.elvavan.cnmeach.module.medal;

import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

class MedalPageChangeListener implements PagedView.OnPagedViewChangeListener {
	final MedalActivity activity;

	MedalPageChangeListener(MedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTracking(PagedView pagedView) {
	}

	@Override
	public void onStartTracking(PagedView pagedView) {
	}

	@Override
	public void onPageChanged(PagedView pagedView, int oldId, int pageId) {
		activity.showLevelPage(pageId);
		// selectedIndex is the value the light, next and previous handlers read to decide where to
		// page.
		activity.selectedIndex = pageId;
		if (pageId == 0) {
			activity.levelLeftButton.setBackgroundResource(R.drawable.medal_bomb_arrow_left_off);
			// A single level makes page 0 also the last page, so both arrows go off; with three
			// levels, page 0 turns off only the left arrow and page 2 only the right.
			if (activity.levels.size() == 1) {
				activity.levelRightButton.setBackgroundResource(R.drawable.medal_bomb_arrow_right_off);
			} else {
				activity.levelRightButton.setBackgroundResource(R.drawable.medal_bomb_arrow_right);
			}
		} else if (pageId == activity.levels.size() - 1) {
			activity.levelRightButton.setBackgroundResource(R.drawable.medal_bomb_arrow_right_off);
			activity.levelLeftButton.setBackgroundResource(R.drawable.medal_bomb_arrow_left);
		} else {
			activity.levelLeftButton.setBackgroundResource(R.drawable.medal_bomb_arrow_left);
			activity.levelRightButton.setBackgroundResource(R.drawable.medal_bomb_arrow_right);
		}
		// 清理内置图片缓存
		App.getApplication(activity).getBitmapCache().clearCache(false, "MedalActivity");
	}
}
