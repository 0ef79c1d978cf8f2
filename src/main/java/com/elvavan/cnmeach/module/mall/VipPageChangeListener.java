package com.elvavan.cnmeach.module.mall;

import android.support.v4.view.ViewPager;

/**
 * Moves the page indicator of the VIP centre to the page shown.
 */
class VipPageChangeListener implements ViewPager.OnPageChangeListener {
    final VipCenterActivity activity;

    VipPageChangeListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.markCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
