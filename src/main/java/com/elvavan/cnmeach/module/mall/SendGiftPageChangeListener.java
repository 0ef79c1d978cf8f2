/*
 * Keeps the two chooser tabs in step with the pager. When a page is selected, the matching tab
 * layout is clicked so its own click handling switches tabs.
 */
package com.elvavan.cnmeach.module.mall;

import android.support.v4.view.ViewPager;

class SendGiftPageChangeListener implements ViewPager.OnPageChangeListener {

    final SendGiftChooiceUserActivity activity;

    SendGiftPageChangeListener(final SendGiftChooiceUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Any position other than 0 counts as the right tab.
        if (position == 0) {
            activity.tabLeftLayout.performClick();
        } else {
            activity.tabRightLayout.performClick();
        }
    }

}
