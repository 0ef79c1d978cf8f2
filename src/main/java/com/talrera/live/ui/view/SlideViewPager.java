/*
 * A ViewPager that, on any page after the first, claims the touch stream from its parent and
 * consumes every touch event, while page 0 behaves as a normal ViewPager.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 直播滑动界面ViewPager
 */
public class SlideViewPager extends ViewPager {

	public SlideViewPager(Context context) {
		super(context);
	}

	public SlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Checked on every intercept pass, so once the pager leaves page 0 the parent can no
		// longer take over the gesture.
		if (getCurrentItem() != 0) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Away from page 0 the result of super is discarded and true is returned, so events are
		// consumed and do not pass back to the parent.
		if (getCurrentItem() != 0) {
			super.onTouchEvent(ev);
			return true;
		} else {
			return super.onTouchEvent(ev);
		}
	}
}
