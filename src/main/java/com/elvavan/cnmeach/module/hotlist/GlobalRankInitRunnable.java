/*
 * Finishes GlobalRankActivity start-up: it marks the tabs loaded, opens the page chosen by the
 * intent's "type" extra, then shows the loading progress.
 */
package com.elvavan.cnmeach.module.hotlist;


/**
 * 初始化 runnable 类
 * 
 */
class GlobalRankInitRunnable implements Runnable {

	final GlobalRankActivity activity;

	GlobalRankInitRunnable(GlobalRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.markTabsLoaded();
		int type = activity.getIntent().getIntExtra("type", 0); //设置默认显示的界面
		
		// Any type other than 0 or 1 leaves the current page as it is.
		switch (type) {
		case 0:
			activity.tabButtons.get(0).performClick();
			break;
		case 1:
			activity.viewPager.setCurrentItem(1);
			activity.clearTabImages(1);
			break;
		}
		activity.showLoadingProgress();
	}
}
