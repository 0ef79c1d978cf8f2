package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * Gives the indicator the title view inside each tab, found by the tv_title id.
 */
public class IndicatorTitleFactory extends com.shizhefei.view.indicator.a.a_2 {
	public IndicatorTitleFactory() {
	}

	public TextView a(View tabView, int position) {
		return (TextView) tabView.findViewById(R.id.tv_title);
	}
}
