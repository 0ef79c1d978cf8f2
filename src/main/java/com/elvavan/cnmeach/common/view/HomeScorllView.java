package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports its vertical position whenever it moves.
 */
public class HomeScorllView extends ScrollView {
	/** Told the new top of the visible part. */
	public interface ScrollChangeCallback {
		void onMove(int scrollY);
	}

	private ScrollChangeCallback callback;

	public HomeScorllView(Context context) {
		super(context);
	}

	public HomeScorllView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollChangeCallback(ScrollChangeCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callback != null) {
			callback.onMove(t);
		}
	}
}
