package com.elvavan.cnmeach.module.organization;

import android.support.v4.view.ViewPager;

import com.elvavan.cnmeach.App;

/**
 * Treasure box prop pages: image loading waits while a page is being dragged.
 */
class OrgPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrgBoxActivity activity;

    OrgPageChangeListener(OrgBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        App.getApplication(activity).getBitmapCache().setPaused(state == ViewPager.SCROLL_STATE_DRAGGING, "OrgBoxActivity");
    }
}
