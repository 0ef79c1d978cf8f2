package com.elvavan.cnmeach.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A screen's root that closes the screen when swiped right from near its left edge. With no
 * activity set the swipe does nothing.
 */
public class SlidFinishLayout extends RelativeLayout {
	private Activity activity;
	private final int touchSlop;
	private final int edge;
	private float downX;
	private float downY;
	private boolean fromEdge;

	public SlidFinishLayout(Context context) {
		this(context, null);
	}

	public SlidFinishLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		edge = (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (activity == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			fromEdge = downX < edge;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (fromEdge && dx > touchSlop && Math.abs(ev.getY() - downY) < dx) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (activity == null || !fromEdge) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3) {
			activity.finish();
		}
		return true;
	}
}
