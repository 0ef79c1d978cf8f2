package com.elvavan.cnmeach.common.view.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elvavan.cnmeach.common.adapter.WheelAdapter;
import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * The picker wheel fed by a text adapter: shows the adapter's item texts and reports changes to
 * OnWheelChangedListeners.
 */
public class WheelView extends com.elvavan.cnmeach.common.view.WheelView {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(final AbstractWheelTextAdapter viewAdapter) {
		setAdapter(new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return viewAdapter.getItemsCount();
			}

			@Override
			public String getItem(int index) {
				CharSequence text = viewAdapter.getItemText(index);
				return text == null ? null : text.toString();
			}

			@Override
			public int getMaximumLength() {
				return -1;
			}
		});
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		addChangingListener(new WheelChangeListener() {
			@Override
			public void onWheelChanged(com.elvavan.cnmeach.common.view.WheelView wheel, int oldValue, int newValue) {
				listener.onChanged(WheelView.this, oldValue, newValue);
			}
		});
	}

	public void setCurrentItem(int index, boolean animated) {
		setCurrentItem(index);
	}
}
