package com.elvavan.cnmeach.module.throwball;

import android.support.v4.view.ViewPager;

/**
 * Highlights the ranking tab of the page shown.
 */
class RankPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewThrowBallIndexActivity1 activity;

	RankPageChangeListener(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectRankTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
