/*
 * Shows a horizontal strip that keeps only a window of item views from the adapter and swaps them
 * while the user drags. setAdapter fills the window with backCount views. On each move event,
 * onTouchEvent calls scrollToNext once the scroll passes one item width, and scrollToPrevious once
 * the scroll returns to 0; each call drops a view at one end and adds the neighbouring position at
 * the other. currentPosition is the adapter position of the last child and shownCount is that of
 * the first, while viewPositions maps every child to its position for click reports. setAdapter
 * needs the first child LinearLayout in place and an adapter with at least one item.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.common.adapter.HorizontalScrollViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyHorizontalScrollView extends HorizontalScrollView implements
		View.OnClickListener {

	private HorizontalScrollViewAdapter adapter;
	private LinearLayout contentLayout;
	/**
	 * Width of one item, taken from the first view measured without constraints; dragging this far
	 * triggers a swap.
	 */
	private int scrollOffset;
	private int currentPosition;
	private int shownCount;
	private Map<View, Integer> viewPositions = new HashMap<View, Integer>();
	private int backCount;
	/**
	 * Full display width in pixels, used to size the window of item views.
	 */
	private int screenWidth;
	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}
	private ItemClickListener itemClickListener;

	public interface CurrentImageChangeListener {
		void onImageChanged(int position, View view);
	}

	private CurrentImageChangeListener imageChangeListener;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		contentLayout = (LinearLayout) getChildAt(0);
	}

	/**
	 * Sets the items and shows the first ones: as many as cover the screen and one more, so that a
	 * drag by one item's width (scrollOffset) brings the next one in. The first child has to be
	 * the LinearLayout that holds them.
	 */
	public void setAdapter(HorizontalScrollViewAdapter adapter) {
		this.adapter = adapter;
		contentLayout = (LinearLayout) getChildAt(0);
		View first = adapter.getView(0, null, contentLayout);
		first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		scrollOffset = first.getMeasuredWidth();
		// Example: a 1080 px screen and a 200 px item give 1080/200 + 2 = 7 views, or fewer if the
		// adapter has fewer items. A first view of zero width would divide by zero here.
		backCount = Math.min(screenWidth / scrollOffset + 2, adapter.getCount());
		for (int i = 0; i < backCount; i++) {
			View view = i == 0 ? first : adapter.getView(i, null, contentLayout);
			view.setOnClickListener(this);
			contentLayout.addView(view);
			viewPositions.put(view, i);
		}
		// With 7 views this is 6; shownCount stays 0 because position 0 is the first child.
		currentPosition = backCount - 1;
	}

	// Drops the first child and appends the view for the next position
	protected void scrollToNext() {
		if (currentPosition == adapter.getCount() - 1) {
			return;
		}
		// The scroll is at least one item width here. Removing the first child shifts the rest
		// left by that width, so resetting the scroll to 0 keeps the content where it was.
		this.scrollTo(0, 0);
		viewPositions.remove(contentLayout.getChildAt(0));
		contentLayout.removeViewAt(0);

		View view = adapter.getView(++currentPosition, null, contentLayout);
		view.setOnClickListener(this);
		contentLayout.addView(view);
		viewPositions.put(view, currentPosition);
		// Example: with backCount 7, one step leaves children at positions 1 to 7, currentPosition
		// 7 and shownCount 1.
		shownCount++;

		if (imageChangeListener != null) {
			updateCurrentImage();
		}
	}

	// Drops the last child and prepends the view for the previous position
	protected void scrollToPrevious() {
		if (shownCount == 0) {
			return;
		}

		// backCount views are shown, so the one before the first shown is at currentPosition -
		// backCount.
		int position = currentPosition - backCount;
		if (position < 0) {
			return;
		}

		int index = contentLayout.getChildCount() - 1;
		viewPositions.remove(contentLayout.getChildAt(index));
		contentLayout.removeViewAt(index);

		View view = adapter.getView(position, null, contentLayout);
		viewPositions.put(view, position);
		// Inserting at the front pushes the content right by one item; scrolling to scrollOffset
		// just below keeps the content where it was.
		contentLayout.addView(view, 0);
		view.setOnClickListener(this);
		this.scrollTo(scrollOffset, 0);
		currentPosition--;
		shownCount--;

		if (imageChangeListener != null) {
			updateCurrentImage();
		}
	}

	/**
	 * Requires imageChangeListener to be set, which the internal callers check first. It reports
	 * shownCount, the position of the leftmost child, together with that child.
	 */
	public void updateCurrentImage() {
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			contentLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
		}
		imageChangeListener.onImageChanged(shownCount,
				contentLayout.getChildAt(0));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int sx = getScrollX();
			// Both checks cannot hold at once because scrollOffset is above 0; the event still
			// goes to super afterwards, so normal scrolling continues.
			if (sx >= scrollOffset) {
				scrollToNext();
			}
			if (sx == 0) {
				scrollToPrevious();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// Backgrounds are reset before the callback, so the listener can mark the clicked view
			// afterwards.
			for (int i = 0; i < contentLayout.getChildCount(); i++) {
				contentLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
			}
			// v is a current child, since only views placed in viewPositions get this listener, so
			// the lookup returns its position.
			itemClickListener.onItemClick(v, viewPositions.get(v));
		}
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setCurrentImageChangeListener(
			CurrentImageChangeListener currentImageChangeListener) {
		this.imageChangeListener = currentImageChangeListener;
	}
}
