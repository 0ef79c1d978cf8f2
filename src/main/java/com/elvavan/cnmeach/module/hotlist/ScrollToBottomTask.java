/*
 * Scrolls the goddess pull list's inner list down by the header text's height plus its bottom
 * padding, but only once pages exist and that header has been measured with a non-zero height.
 */
package com.elvavan.cnmeach.module.hotlist;

class ScrollToBottomTask implements Runnable {
    final MeachFragment fragment;

    ScrollToBottomTask(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.pagesCreated && this.fragment.pages != null && this.fragment.pages.size() > 0 && this.fragment.rankTxtGoddess.getHeight() != 0) {
            // scroll the list past the header view
            this.fragment.goddessPullView.mPullRefreshListView.scrollTo(0, this.fragment.rankTxtGoddess.getHeight() + this.fragment.rankTxtGoddess.getPaddingBottom());
        }
    }
}
