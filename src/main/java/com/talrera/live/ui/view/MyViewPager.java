/*
 * ViewPager that keeps its parent from intercepting touches while it has more than one child, and
 * treats short presses as taps. A down event stores the touch point, and the up event measures how
 * far the finger moved. A move under 5 pixels goes to the single-touch listener instead of the
 * pager.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager {


    /**
     * Set on ACTION_DOWN and read on ACTION_UP.
     */
    PointF touchDownPoint = new PointF();
    OnSingleTouchListener singleTouchListener;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // With one or no children the parent may still take the gesture. Otherwise the
                // request is renewed on each move.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = ev.getX();
                touchDownPoint.y = ev.getY();
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at (100, 200) and up at (103, 204) give a length of 5, which is
                // not below 5, so the event goes to ViewPager.
                float length = PointF.length(ev.getX() - touchDownPoint.x, ev.getY() - touchDownPoint.y);
                if (length < 5) {
                    notifySingleTouch(this);
                    // Returning true consumes the up event, so ViewPager never sees it for a tap.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void notifySingleTouch(View v) {
        if (singleTouchListener != null) {
            singleTouchListener.onSingleTouch(v);
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener) {
        this.singleTouchListener = singleTouchListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch(View v);
    }
}
