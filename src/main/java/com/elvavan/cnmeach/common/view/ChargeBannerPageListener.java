/*
 * Keeps the charge banner's page indicator in step with its ViewPager by marking the dot of each
 * newly selected page. Scroll progress and scroll state changes are ignored.
 */
package com.elvavan.cnmeach.common.view;

import android.support.v4.view.ViewPager;

class ChargeBannerPageListener implements ViewPager.OnPageChangeListener {
    final MyChargeBannerView bannerView;

    ChargeBannerPageListener(MyChargeBannerView myChargeBannerView) {
        this.bannerView = myChargeBannerView;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // The page position is used directly as the dot index, so selecting page 2 lights dot 2.
        this.bannerView.page_indicator.setActiveDot(position);
    }
}
