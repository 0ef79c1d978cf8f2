/*
 * Runnable that scrolls the kge pull view's inner list down by rankTxtKge's height plus its bottom
 * padding.
 */
package com.elvavan.cnmeach.module.hotlist;

class ScrollListBottomRunnableF implements Runnable {
    final MeachFragment fragment;

    ScrollListBottomRunnableF(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This acts only when pages are created and non-empty and the header has a non-zero
        // height; for example, 70 plus 5 scrolls to 75.
        if (fragment.pagesCreated
                && fragment.pages != null
                && fragment.pages.size() > 0
                && fragment.rankTxtKge.getHeight() != 0) {
            fragment.kgePullView.mPullRefreshListView.scrollTo(0,
                    fragment.rankTxtKge.getHeight() + fragment.rankTxtKge.getPaddingBottom());
        }
    }
}
