/*
 * Grid view that measures to the total height of all its rows, so every item is laid out at once
 * when it sits inside a scrolling parent.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyScrollViewGridView extends GridView {

	public MyScrollViewGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollViewGridView(Context context) {
		super(context);
	}

	public MyScrollViewGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec uses the top two bits for the mode, so MAX_VALUE >> 2 is the largest
		// encodable size. With AT_MOST, the grid grows to its content height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
