package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

/**
 * A sideways list whose data changes (and end of data) are tracked by its own observer; the
 * touch listener hands every touch to the gesture detector.
 */
public class HorizontalListView2 extends HorizontalListView {
	boolean dataEndNotified;
	private final DataSetObserver observer = new HorizontalListView2DataObserver(this);

	public HorizontalListView2(Context context) {
		super(context);
		setOnTouchListener(new HorizontalListView2TouchListener(this));
	}

	public HorizontalListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new HorizontalListView2TouchListener(this));
	}

	@Override
	protected DataSetObserver observer() {
		return observer;
	}

	/** Drops every item view. */
	void clearViews() {
		removeAllViewsInLayout();
	}
}
