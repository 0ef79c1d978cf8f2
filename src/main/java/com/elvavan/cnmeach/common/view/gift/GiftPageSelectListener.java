package com.elvavan.cnmeach.common.view.gift;

import com.caltenor.view.library.PagedView;

/**
 * A settled page of the gift pager selects that gift (skipping pages without a gift).
 */
class GiftPageSelectListener implements PagedView.OnPageChangeListener {
	final GiftPopWindow popWindow;

	GiftPageSelectListener(GiftPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onStartTracking(PagedView pagedView) {
	}

	@Override
	public void onStopTracking(PagedView pagedView) {
	}

	@Override
	public void onPageChanged(PagedView pagedView, int oldPage, int newPage) {
		GiftPopWindow.dispatchSelectPageItem(popWindow, oldPage, newPage);
	}
}
