package com.elvavan.cnmeach.common.base;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * While a list is flung its pictures wait; they load again once it stops.
 */
class BaseScrollListener implements AbsListView.OnScrollListener {
	final BaseActivity activity;

	BaseScrollListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!ImageLoader.getInstance().isInited()) {
			return;
		}
		if (scrollState == SCROLL_STATE_FLING) {
			ImageLoader.getInstance().pause();
		} else {
			ImageLoader.getInstance().resume();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
