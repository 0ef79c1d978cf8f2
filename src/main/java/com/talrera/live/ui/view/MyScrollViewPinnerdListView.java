/*
 * PinnedSectionListView subclass whose height is measured to its full content instead of being
 * limited by the parent.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyScrollViewPinnerdListView extends PinnedSectionListView {

    public MyScrollViewPinnerdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViewPinnerdListView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored. MAX_VALUE >> 2 is the largest size MeasureSpec can
        // encode, and AT_MOST lets the list measure to its content.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
