/*
 * Runnable that resets RankActivity's load flags, opens the page given by the intent's "type"
 * extra, then shows loading progress.
 */
package com.elvavan.cnmeach.module.hotlist;


/**
 * 初始化Runnable
 *
 */
class RankInitRunnable implements Runnable {

	final RankActivity activity;

	RankInitRunnable(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resetLoadFlags();
		int type = activity.getIntent().getIntExtra("type", 0);
		// Types 0 and 1 click tab buttons 1 and 0 crosswise. Types 2 and 3 move the pager and
		// indicator directly. Other values change nothing.
		switch (type) {
		case 0:
			activity.tabButtons.get(1).performClick();
			break;
		case 1:
			activity.tabButtons.get(0).performClick();
			break;
		case 2:
			activity.viewPager.setCurrentItem(2);
			activity.updateTabIndicator(2);
			break;
		case 3:
			activity.viewPager.setCurrentItem(3);
			activity.updateTabIndicator(3);
			break;
		default:
			break;
		}
		activity.showLoadingProgress();
	}
}
