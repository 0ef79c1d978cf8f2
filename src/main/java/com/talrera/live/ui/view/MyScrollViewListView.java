/*
 * A GridView, despite its class name, that measures to the full height of its content instead of a
 * bounded scrolling height.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyScrollViewListView extends GridView {

	public MyScrollViewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollViewListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits within the MeasureSpec size bits. With AT_MOST, the grid takes its
		// whole content height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
