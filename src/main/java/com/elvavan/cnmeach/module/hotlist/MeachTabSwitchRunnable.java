/*
 * Runnable that sets up the fragment's pager adapter first, then moves the pager to the stored
 * index.
 */
package com.elvavan.cnmeach.module.hotlist;

class MeachTabSwitchRunnable implements Runnable {

	final MeachFragment fragment;

	final int index;

	MeachTabSwitchRunnable(MeachFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void run() {
		fragment.initPagerAdapter();
		// Only indexes 0 to 3 and 5 move the pager; 4 or any other value leaves the page
		// unchanged.
		switch (index) {
		case 0:
			fragment.pager.setCurrentItem(0);
			break;
		case 1:
			fragment.pager.setCurrentItem(1);
			break;
		case 2:
			fragment.pager.setCurrentItem(2);
			break;
		case 3:
			fragment.pager.setCurrentItem(3);
			break;
		case 5:
			fragment.pager.setCurrentItem(5);
			break;
		}
	}
}
