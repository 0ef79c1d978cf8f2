/*
 * Text view that always reports itself focused, so a marquee set on it can run without real focus.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯
 */

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true whatever the real focus state is.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
