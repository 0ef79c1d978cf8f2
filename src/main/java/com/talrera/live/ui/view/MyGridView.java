/*
 * Header-and-footer grid that sizes itself to its full content height rather than scrolling within
 * a bounded height.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyGridView extends GridViewWithHeaderAndFooter {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after the superclass constructor, so it overrides any focusable value set in XML.
		setFocusable(false);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
		// can hold. With AT_MOST, the grid measures every row.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
