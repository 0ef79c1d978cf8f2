package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.elvavan.cnmeach.common.adapter.WheelAdapter;
import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;

import java.util.ArrayList;

/**
 * A picker wheel: the adapter's texts in a column, the current one between two lines in the
 * middle. Dragging or flinging scrolls it; when it comes to rest it snaps to the nearest item and
 * tells the listeners the old and new item.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int SNAP_MS = 400;
	/** Message types of scrollHandler: 0 after a fling, 1 while snapping into place. */
	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;

	WheelAdapter adapter;
	int currentItem;
	boolean cyclic;
	boolean enabled = true;
	boolean scrolling;
	int itemOffset;
	int scrollOffset;
	final Scroller scroller;
	final Handler scrollHandler = new WheelViewScrollHandler(this);

	private final GestureDetector gestureDetector;
	private final ArrayList<WheelChangeListener> listeners = new ArrayList<WheelChangeListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private int itemHeight;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new WheelViewGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, new DecelerateInterpolator());
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
		linePaint.setColor(Color.GRAY);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		itemOffset = 0;
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setTextSize(int sp) {
		textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	public void setScrollable(boolean scrollable) {
		this.enabled = scrollable;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addChangingListener(WheelChangeListener listener) {
		listeners.add(listener);
	}

	public void addListener(WheelChangeListener listener) {
		listeners.add(listener);
	}

	public void addItemChangedListener(WheelChangeListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			itemOffset = 0;
			for (WheelChangeListener l : listeners) {
				l.onWheelChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	int getItemHeight() {
		if (itemHeight == 0) {
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			itemHeight = (int) (fm.bottom - fm.top) * 2;
			if (itemHeight == 0) {
				itemHeight = (int) textPaint.getTextSize() * 2;
			}
		}
		return itemHeight;
	}

	void beginScroll() {
		if (!scrolling) {
			scrolling = true;
		}
	}

	/** Moves the wheel by delta pixels; whole items passed become the current item. */
	void scrollBy(int delta) {
		itemOffset += delta;
		int height = getItemHeight();
		int count = itemOffset / height;
		int pos = currentItem - count;
		int items = adapter == null ? 0 : adapter.getItemsCount();
		if (items == 0) {
			itemOffset = 0;
			return;
		}
		if (cyclic) {
			pos = ((pos % items) + items) % items;
		} else if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= items) {
			count = currentItem - items + 1;
			pos = items - 1;
		}
		int offset = itemOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		itemOffset = offset - count * height;
		if (itemOffset > getHeight()) {
			itemOffset = itemOffset % getHeight() + getHeight();
		}
		invalidate();
	}

	void setNextMessage(int message) {
		scrollHandler.removeMessages(MESSAGE_SCROLL);
		scrollHandler.removeMessages(MESSAGE_JUSTIFY);
		scrollHandler.sendEmptyMessage(message);
	}

	/** A fling has run out: snap to the nearest item. */
	void onScrollFinished() {
		justify();
	}

	/** The snap has run out: the wheel is at rest. */
	void onScrollStopped() {
		stopScrolling();
	}

	void stopScrolling() {
		if (scrolling) {
			scrolling = false;
		}
		itemOffset = 0;
		invalidate();
	}

	private void justify() {
		if (itemOffset == 0) {
			stopScrolling();
			return;
		}
		int height = getItemHeight();
		int offset = itemOffset;
		if (Math.abs(offset) > height / 2) {
			offset += offset < 0 ? height : -height;
		}
		scrollOffset = 0;
		scroller.startScroll(0, 0, 0, offset, SNAP_MS);
		setNextMessage(MESSAGE_JUSTIFY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = getItemHeight() * VISIBLE_ITEMS;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int items = adapter == null ? 0 : adapter.getItemsCount();
		int height = getItemHeight();
		int center = getHeight() / 2;
		canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
		canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
		if (items == 0) {
			return;
		}
		int half = VISIBLE_ITEMS / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % items) + items) % items;
			} else if (index < 0 || index >= items) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = center + i * height + itemOffset - (fm.ascent + fm.descent) / 2;
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, getWidth() / 2f, y, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled || adapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}
}
