package com.elvavan.cnmeach.module.mall;

import android.widget.AbsListView;

import com.elvavan.cnmeach.App;

/**
 * Holds back mall image loading while the list flings, and resumes it when the list rests.
 */
class GiftListScrollListener implements AbsListView.OnScrollListener {
	final AllMallMainActivity activity;

	GiftListScrollListener(AllMallMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		App.getApplication(activity).getBitmapCache().setPaused(
				scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING, "AllMallMainActivity");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
