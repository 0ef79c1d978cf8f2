package com.elvavan.cnmeach.module.game;

import android.support.v4.view.ViewPager;

class CutePetPageChangeListener implements ViewPager.OnPageChangeListener {

    final CutePetActivity activity;

    CutePetPageChangeListener(CutePetActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    /**
     * Keeps the dot indicator on the selected page, including swipes by the user.
     */
    public void onPageSelected(int i) {
        activity.pageIndicator.setActiveDot(i);
    }
}
