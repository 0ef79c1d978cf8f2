package com.elvavan.cnmeach.module.apprentice;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * Swiping between the ungraduated and graduated apprentice pages selects the matching tab.
 */
class MyApprenticesTabSwitcher implements ViewPager.OnPageChangeListener {
	final MyApprenticesActivity activity;
	private final Handler handler = new Handler();

	MyApprenticesTabSwitcher(MyApprenticesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		handler.post(new TabSelectRunnable(this, position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
