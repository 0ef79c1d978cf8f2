package com.elvavan.cnmeach.common.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a MyHorizontalScrollView.
 */
public interface HorizontalScrollViewAdapter {
	int getCount();

	View getView(int position, View convertView, ViewGroup parent);
}
