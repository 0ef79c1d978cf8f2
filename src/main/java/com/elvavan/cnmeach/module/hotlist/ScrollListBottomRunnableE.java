/*
 * Runnable that scrolls the organization pull view's inner list down by rankTxtOrg's height plus
 * its bottom padding.
 */
package com.elvavan.cnmeach.module.hotlist;

class ScrollListBottomRunnableE implements Runnable {
    final MeachFragment fragment;

    ScrollListBottomRunnableE(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This does nothing while pages are missing or empty, or while rankTxtOrg still reports a
        // height of 0; for example, 90 plus 10 gives 100.
        if (fragment.pagesCreated
                && fragment.pages != null
                && fragment.pages.size() > 0
                && fragment.rankTxtOrg.getHeight() != 0) {
            fragment.orgPullView.mPullRefreshListView.scrollTo(0,
                    fragment.rankTxtOrg.getHeight() + fragment.rankTxtOrg.getPaddingBottom());
        }
    }
}
