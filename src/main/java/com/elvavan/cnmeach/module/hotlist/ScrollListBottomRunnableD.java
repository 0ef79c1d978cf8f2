/*
 * Runnable that scrolls the new-person pull view's inner list past rankTxtNewPerson, using its
 * height plus its bottom padding as the y offset.
 */
package com.elvavan.cnmeach.module.hotlist;

class ScrollListBottomRunnableD implements Runnable {
    final MeachFragment fragment;

    ScrollListBottomRunnableD(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The scroll is skipped until pages exist and are non-empty and the header reports a
        // non-zero height; for example, 100 plus 8 scrolls to 108.
        if (fragment.pagesCreated
                && fragment.pages != null
                && fragment.pages.size() > 0
                && fragment.rankTxtNewPerson.getHeight() != 0) {
            fragment.newPersonPullView.mPullRefreshListView
                    .scrollTo(0, fragment.rankTxtNewPerson.getHeight()
                            + fragment.rankTxtNewPerson.getPaddingBottom());
        }
    }
}
