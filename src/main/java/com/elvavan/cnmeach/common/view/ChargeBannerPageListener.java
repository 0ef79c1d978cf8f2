package com.elvavan.cnmeach.common.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the charge banner's page indicator in step with the pager.
 */
class ChargeBannerPageListener implements ViewPager.OnPageChangeListener {
    final MyChargeBannerView bannerView;

    ChargeBannerPageListener(MyChargeBannerView myChargeBannerView) {
        this.bannerView = myChargeBannerView;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * The selected page index is passed straight to the indicator, so the pager and the indicator
     * must have the same page count.
     */
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        this.bannerView.page_indicator.setActiveDot(i);
    }
}
