/*
 * Keeps the account pager's animations in step with the selected page. On each page change it
 * updates the activity's indicator and resets the animations of the chosen page and its two
 * neighbours through the FragmentPagerAdapter. It then starts the chosen page's animation.
 * Scrolling and scroll-state callbacks are ignored.
 */
package com.elvavan.cnmeach.module.account;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

class AccountPageChangeListener implements ViewPager.OnPageChangeListener {
	final GetAccountActivity activity;

	AccountPageChangeListener(GetAccountActivity getAccountActivity) {
		activity = getAccountActivity;
	}

	@Override
	public void onPageScrolled(int position, final float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(final int position) {

		activity.updatePageIndicator(position);
		// reset the neighbouring pages and the current one, then replay the current page
		try {
			((AccountAnimFragment) (((FragmentPagerAdapter) activity.viewPager
					.getAdapter()).getItem(position - 1))).resetAnim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// position - 1 is -1 on the first page, and position + 1 is past the end on the last page.
		// Each reset has its own try, so a failed neighbour does not stop the remaining resets.
		try {
			((AccountAnimFragment) (((FragmentPagerAdapter) activity.viewPager
					.getAdapter()).getItem(position + 1))).resetAnim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			((AccountAnimFragment) (((FragmentPagerAdapter) activity.viewPager
					.getAdapter()).getItem(position))).resetAnim();
		} catch (Exception e) {
			e.printStackTrace();
		}

		((AccountAnimFragment) (((FragmentPagerAdapter) activity.viewPager
				.getAdapter()).getItem(position))).playAnim();
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
};
