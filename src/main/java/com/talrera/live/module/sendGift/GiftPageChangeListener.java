/*
 * Keeps the menu's currentPage in step with the pager, because the menu uses it to pick the
 * adapter for clicks and selection, and moves the highlighted dot to the new page.
 */
package com.talrera.live.module.sendGift;

import android.support.v4.view.ViewPager;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftSelectButtonMenu menu;

    GiftPageChangeListener(GiftSelectButtonMenu giftSelectButtonMenu) {
        menu=giftSelectButtonMenu;
    }

    @Override
    public void onPageSelected(int position) {// 选中页面
        menu.currentPage=position;
        menu.drawPoint(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
