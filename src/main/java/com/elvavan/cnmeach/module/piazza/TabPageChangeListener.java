/*
 * Keeps the tab buttons in step with swipes on the ViewPager by clicking the matching tab whenever
 * a page is selected. Scroll and scroll-state events are ignored.
 */
package com.elvavan.cnmeach.module.piazza;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PlazaSelectUserActivity activity;

    TabPageChangeListener(PlazaSelectUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 maps to the favourites tab, and every other position maps to the latest tab, so a
        // third page would also select that tab.
        if (position == 0) {
            activity.favoriteTab.performClick();
        } else {
            activity.lastedTab.performClick();
        }
    }
}
