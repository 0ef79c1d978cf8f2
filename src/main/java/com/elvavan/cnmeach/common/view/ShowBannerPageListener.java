/*
 * Keeps the show banner's page indicator in step with its ViewPager by marking the dot of each
 * newly selected page. Scroll progress and scroll state changes are ignored.
 */
package com.elvavan.cnmeach.common.view;

import android.support.v4.view.ViewPager;

class ShowBannerPageListener implements ViewPager.OnPageChangeListener {
    final MyShowBannerView bannerView;

    ShowBannerPageListener(MyShowBannerView myShowBannerView) {
        this.bannerView = myShowBannerView;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // The page position is the dot index, so selecting page 3 lights dot 3.
        this.bannerView.page_indicator.setActiveDot(position);
    }
}
