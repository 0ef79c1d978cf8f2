/*
 * Keeps the page indicator and hot item in step with the selected pager page, and reports settling
 * scrolls to the plaza view.
 */
package com.elvavan.cnmeach.module.piazza;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{

	final CopyOfPlazaaaaView plazaView;

	PageChangeListener(CopyOfPlazaaaaView plazaView){
		this.plazaView = plazaView;
	}

	@Override
	public void onPageSelected(int arg0) {
		plazaView.pageIndicator.setActiveDot(arg0);
		plazaView.showHotSweet(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 2 is ViewPager.SCROLL_STATE_SETTLING.
		if (state == 2)
			plazaView.onNoopPlaza();
	}
}
