/*
 * Passes each page reported by a MyGiftScrollLayout to PageControlView.updateIndicators, so the
 * indicators follow the page scrolled to.
 */
package com.elvavan.cnmeach.common.view;

class PageControlScrollListener implements MyGiftScrollLayout.GiftScrollPageListener {
    final PageControlView pageControlView;

    PageControlScrollListener(PageControlView pageControlView) {
        this.pageControlView = pageControlView;
    }

    @Override // com.elvavan.cnmeach.common.view.MyGiftScrollLayout.GiftScrollPageListener
    public void onPageScroll(int page) {
        this.pageControlView.updateIndicators(page);
    }
}
