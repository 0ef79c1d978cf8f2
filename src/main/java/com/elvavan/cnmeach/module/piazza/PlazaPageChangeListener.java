/*
 * Keeps the banner's dot indicator and the fragment in step with the selected page, and records in
 * an app-wide flag whether page 0 is showing.
 */
package com.elvavan.cnmeach.module.piazza;

class PlazaPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PlazaFragment fragment;

    PlazaPageChangeListener(PlazaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Scroll state and offsets are ignored; only the settled selection matters.
     */
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        fragment.pageIndicator.setActiveDot(position);
        fragment.onBannerPageSelected(position);
        // remember whether the first page is showing
        if (position == 0) {
            com.elvavan.cnmeach.App.isFirstVPager = true;
        } else {
            com.elvavan.cnmeach.App.isFirstVPager = false;
        }
    }
}
