package com.elvavan.cnmeach.module.startup;

import com.caltenor.view.library.PagedView;

/**
 * Forwards page changes to the test page indicator; tracking events are ignored.
 */
class TestPageListener implements PagedView.OnPageChangeListener {
	final TestActivity activity;

	TestPageListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(PagedView pagedView, int currentPage, int pageDX) {
		// The pageDX argument is passed to the indicator as the active page index.
		activity.updateIndicator(pageDX);
	}

	@Override
	public void onStopTracking(PagedView pagedView) {

	}

	@Override
	public void onStartTracking(PagedView pagedView) {

	}
}
