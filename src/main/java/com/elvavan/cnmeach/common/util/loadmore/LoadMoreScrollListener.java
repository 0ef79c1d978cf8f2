/*
 * Turns scrolling of an AbsListView into load-more requests. The constructor inflates a progress
 * footer, registers this object as the list's scroll listener and, for a ListView, adds the
 * footer. onScroll fires the callback once the last item is visible during a scroll. The loading
 * flag blocks repeats until the owner calls finishLoadMore. Events are also forwarded to an
 * optional external listener, and image loading is paused while the list moves.
 */
package com.elvavan.cnmeach.common.util.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LoadMoreScrollListener implements OnScrollListener {

	private OnScrollListener	externalScrollListener;
	private LayoutInflater		inflater;
	private RelativeLayout		footerView;
	private ProgressBar			progressBar;
	private LoadMoreCallback	callback;
	/**
	 * Last state from onScrollStateChanged. It starts at 0, which equals SCROLL_STATE_IDLE, so no
	 * load fires before the first state change.
	 */
	private int					scrollState;
	private boolean				loading	= false;
	private Context				context;

	public LoadMoreScrollListener(AbsListView absListView, Context context) {
		this.context = context;
		setupFooter(context, absListView);
	}

	// 加载底部视图，并把这个listener绑定到列表上
	private void setupFooter(Context context, AbsListView absListView) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		footerView = (RelativeLayout) inflater.inflate(
				R.layout.load_more_footer, null);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.load_more_progressBar);
		absListView.setOnScrollListener(this);

		// Other AbsListView types get no footer; getFooterView lets callers place it themselves.
		// The false argument makes the footer unselectable.
		if (absListView instanceof ListView) {
			((ListView) absListView).addFooterView(footerView, null, false);
		}
	}

	public View getFooterView() {
		return footerView;
	}

	public void setScrollListener(OnScrollListener scrollListener) {
		this.externalScrollListener = scrollListener;
	}

	public void setLoadMoreCallback(LoadMoreCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (null != externalScrollListener)
			externalScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);

		if (callback != null) {
			// When every item fits on screen there is nothing to scroll to, so the spinner is
			// hidden and no load is requested.
			if (visibleItemCount == totalItemCount) {
				progressBar.setVisibility(View.GONE);
				return;
			}

			// Example: first 10, visible 5 and total 15 give 15 >= 15, so the end is reached.
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
			if (!loading && loadMore) {
				// Only a touch scroll or a fling starts a load, not an onScroll call made while
				// the list is idle.
				if (scrollState == SCROLL_STATE_IDLE) {
					return;
				}
				progressBar.setVisibility(View.VISIBLE);
				loading = true;
				loadMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			view.invalidateViews();
		}

		if (null != externalScrollListener)
			externalScrollListener.onScrollStateChanged(view, scrollState);

		switch (scrollState) {
		// 停止滚动
		case SCROLL_STATE_IDLE:
			ImageLoader.getInstance().resume();
			break;
		// 触摸滚动
		case SCROLL_STATE_TOUCH_SCROLL:
			ImageLoader.getInstance().pause();
			break;
		// 手指做了抛的动作（手指离开屏幕前，用力滑了一下）
		case SCROLL_STATE_FLING:
			ImageLoader.getInstance().pause();
			break;
		}

		// The state is stored after forwarding and after the ImageLoader switch; onScroll sees the
		// new value from then on.
		this.scrollState = scrollState;
	}



	// 需要载入更多的时候调用
	public void loadMore() {
		progressBar.setVisibility(View.VISIBLE);

		if (null != callback)
			callback.onLoadMore();
	}

	// 加载更多数据结束的时候调用
	public void finishLoadMore() {
		loading = false;
		progressBar.setVisibility(View.GONE);
	}

}
