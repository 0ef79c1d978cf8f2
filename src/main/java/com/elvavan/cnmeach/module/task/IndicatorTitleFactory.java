/*
 * Tells the tab indicator's text-transition listener which TextView in each tab view to act on:
 * the tv_title view inside it.
 */
package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class IndicatorTitleFactory extends OnTransitionTextListener {
	public IndicatorTitleFactory() {
	}

	public TextView getTextView(View tabView, int position) {
		return (TextView) tabView.findViewById(R.id.tv_title);
	}
}
