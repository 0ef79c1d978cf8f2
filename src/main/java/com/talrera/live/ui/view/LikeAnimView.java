/*
 * Relative layout that holds a like limit of 8 and x/y start limits, which callers set through the
 * setters.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LikeAnimView extends RelativeLayout {

    /**
     * Static, so one main-looper Handler is shared by every instance of the view.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private int likeLimit = 8;
    private int xStartLimit;
    private int yStartLimit;

    public LikeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stored as given, with no clamping or validation.
     */
    public void setxStartLimit(int xStartLimit) {
        this.xStartLimit = xStartLimit;
    }

    public void setyStartLimit(int yStartLimit) {
        this.yStartLimit = yStartLimit;
    }
}
