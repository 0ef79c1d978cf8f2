/*
 * Runnable that scrolls the rich pull view's inner list down by the height of rankTxtRich plus its
 * bottom padding, once pages are created and non-empty. For example, a 120-pixel header with 10
 * pixels of padding scrolls to y = 130.
 */
package com.elvavan.cnmeach.module.hotlist;

class ScrollListBottomRunnableB implements Runnable {
    final MeachFragment fragment;

    ScrollListBottomRunnableB(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A height of 0, as a view reports before it is laid out, skips the scroll.
        if (this.fragment.pagesCreated
                && this.fragment.pages != null
                && this.fragment.pages.size() > 0
                && this.fragment.rankTxtRich.getHeight() != 0) {
            this.fragment.richPullView.mPullRefreshListView.scrollTo(0,
                    this.fragment.rankTxtRich.getHeight()
                            + this.fragment.rankTxtRich.getPaddingBottom());
        }
    }
}
