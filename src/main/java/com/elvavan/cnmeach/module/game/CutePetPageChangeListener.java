/*
 * Moves the page indicator's active dot to match the page the pager has just selected; scrolling
 * callbacks do nothing.
 */
package com.elvavan.cnmeach.module.game;

import android.support.v4.view.ViewPager;

class CutePetPageChangeListener implements ViewPager.OnPageChangeListener {

    final CutePetActivity activity;

    CutePetPageChangeListener(CutePetActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.pageIndicator.setActiveDot(position);
    }
}
