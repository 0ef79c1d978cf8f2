package com.elvavan.cnmeach.module.gift;

import android.widget.AbsListView;

import com.elvavan.cnmeach.App;

/**
 * Holds back gift image loading while the list flings, and resumes it when the list rests.
 */
class GiftListScrollListener implements AbsListView.OnScrollListener {
	final GiftCategoryActivity activity;

	GiftListScrollListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		App.getApplication(activity).getBitmapCache().setPaused(
				scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING, "GiftCategoryActivity");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
