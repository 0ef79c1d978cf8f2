package com.caltenor.view.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages from an adapter laid side by side, one page filling the view; swiping or flinging moves
 * to the next or previous page, and the listener hears when a drag starts and stops and which
 * page it ended on.
 */
public class PagedView extends ViewGroup {
	/** Told about drags and page changes. */
	public interface OnPageChangeListener {
		void onStartTracking(PagedView pagedView);

		void onStopTracking(PagedView pagedView);

		void onPageChanged(PagedView pagedView, int oldPage, int newPage);
	}

	public interface OnPagedViewChangeListener extends OnPageChangeListener {
	}

	public interface PageChangeListener extends OnPageChangeListener {
	}

	private static final int SNAP_VELOCITY = 600;

	private PagedAdapter adapter;
	private OnPageChangeListener listener;
	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private int currentPage;
	private float lastX;
	private boolean dragging;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillPages();
		}
	};

	public PagedView(Context context) {
		this(context, null);
	}

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagedAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		currentPage = 0;
		fillPages();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	private void fillPages() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		if (currentPage >= getChildCount()) {
			currentPage = Math.max(0, getChildCount() - 1);
		}
		requestLayout();
	}

	/** Shows page at once, without scrolling to it. */
	public void setCurrentPage(int page) {
		page = clamp(page);
		int old = currentPage;
		currentPage = page;
		scrollTo(page * getWidth(), 0);
		if (old != page && listener != null) {
			listener.onPageChanged(this, old, page);
		}
	}

	/** Same as setCurrentPage. */
	public void setCurrentItem(int page) {
		setCurrentPage(page);
	}

	/** Scrolls to page. */
	public void scrollToPage(int page) {
		page = clamp(page);
		int delta = page * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(600, Math.abs(delta) * 2 + 1));
		int old = currentPage;
		currentPage = page;
		if (old != page && listener != null) {
			listener.onPageChanged(this, old, page);
		}
		invalidate();
	}

	public void scrollToNext() {
		scrollToPage(currentPage + 1);
	}

	public void scrollToPrevious() {
		scrollToPage(currentPage - 1);
	}

	private int clamp(int page) {
		return Math.max(0, Math.min(page, getChildCount() - 1));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		if (scroller.isFinished()) {
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - lastX) > touchSlop) {
				dragging = true;
				if (listener != null) {
					listener.onStartTracking(this);
				}
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - event.getX()), 0);
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			int target;
			if (velocityX > SNAP_VELOCITY) {
				target = currentPage - 1;
			} else if (velocityX < -SNAP_VELOCITY) {
				target = currentPage + 1;
			} else {
				target = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
			}
			scrollToPage(target);
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			if (listener != null) {
				listener.onStopTracking(this);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
