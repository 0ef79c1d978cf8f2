package com.talrera.live.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 向右滑动结束 Activity 的布局：从左边缘向右滑过一半宽度时结束，否则回位
 */
public class SlidFinishLayout extends RelativeLayout {

    private Activity activity;
    private boolean enableSlidFinish = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean sliding;

    public SlidFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEnableSlidFinish(boolean enable) {
        this.enableSlidFinish = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableSlidFinish) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                if (dx > touchSlop && Math.abs(ev.getRawY() - downY) < dx) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableSlidFinish) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(0, ev.getRawX() - downX);
                setTranslationX(dx);
                sliding = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding && getTranslationX() > getWidth() / 2f && activity != null) {
                    activity.finish();
                } else {
                    setTranslationX(0);
                }
                sliding = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
