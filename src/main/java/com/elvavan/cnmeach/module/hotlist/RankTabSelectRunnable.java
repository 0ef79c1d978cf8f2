/*
 * Runnable that resets RankActivity's load flags, selects a tab by index through indicator, pager
 * and button click, then shows loading progress.
 */
package com.elvavan.cnmeach.module.hotlist;


class RankTabSelectRunnable implements Runnable {

	final RankActivity activity;
	final int index;

	RankTabSelectRunnable(RankActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		activity.resetLoadFlags();
		// Indexes 0 and 1 map crosswise to tabs 1 and 0. Any other index is used as is, so it must
		// be a valid position in tabButtons.
		if (index == 0) {
			activity.updateTabIndicator(1);
			activity.viewPager.setCurrentItem(1);
			activity.tabButtons.get(1).performClick();
		} else if (index == 1) {
			activity.updateTabIndicator(0);
			activity.viewPager.setCurrentItem(0);
			activity.tabButtons.get(0).performClick();
		}else {
			activity.updateTabIndicator(index);
			activity.viewPager.setCurrentItem(index);
			activity.tabButtons.get(index).performClick();
		}

		activity.showLoadingProgress();
	}
}
