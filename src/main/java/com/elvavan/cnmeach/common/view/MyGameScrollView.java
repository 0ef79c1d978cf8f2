package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The game panel's scroll view.
 */
public class MyGameScrollView extends ScrollView {
	public MyGameScrollView(Context context) {
		super(context);
	}

	public MyGameScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
