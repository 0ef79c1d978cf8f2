/*
 * Runnable that scrolls the glamour pull view's inner list down by rankTxtGlamour's height plus
 * its bottom padding.
 */
package com.elvavan.cnmeach.module.hotlist;

class ScrollListBottomRunnableC implements Runnable {
    final MeachFragment fragment;

    ScrollListBottomRunnableC(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This only acts when pages exist and are non-empty and rankTxtGlamour has a non-zero
        // measured height; for example, a height of 80 and padding of 6 give a y of 86.
        if (fragment.pagesCreated
                && fragment.pages != null
                && fragment.pages.size() > 0
                && fragment.rankTxtGlamour.getHeight() != 0)
            fragment.glamourPullView.mPullRefreshListView.scrollTo(0,
                    fragment.rankTxtGlamour.getHeight()
                            + fragment.rankTxtGlamour.getPaddingBottom());
    }
}
