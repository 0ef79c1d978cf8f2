package com.talrera.live.module.me;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 定义自己的GridView
 */
public class NoScrollGridView extends GridView {

    /**
     * Only the XML constructor exists, so this view can be inflated from a layout but not built in
     * code with a Context alone.
     */
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重写这个方法。   
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a very large AT_MOST height lets the grid lay out all of its rows
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
