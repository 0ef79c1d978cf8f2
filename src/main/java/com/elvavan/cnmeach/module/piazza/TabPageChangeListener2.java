/*
 * Keeps the tab headers in step with the pager. Selecting page 0 clicks tabLeftLayout and any
 * other page clicks tabRightLayout, so the tabs' own click handlers do the switching. Scroll
 * callbacks do nothing.
 */
package com.elvavan.cnmeach.module.piazza;

import android.support.v4.view.ViewPager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final PlazaVoiceSelectUserAcitivty activity;

    TabPageChangeListener2(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.activity.tabLeftLayout.performClick();
        } else {
            this.activity.tabRightLayout.performClick();
        }
    }
}
