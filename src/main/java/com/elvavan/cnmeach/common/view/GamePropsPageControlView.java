package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;

/**
 * Page dots that follow a pager: one dot per page, the current one selected.
 */
public class GamePropsPageControlView extends LinearLayout {
	public GamePropsPageControlView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public GamePropsPageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/** Shows count dots for the pager; with hideSingle one page shows no dot. */
	public void setPager(ViewPager pager, int count, boolean hideSingle) {
		removeAllViews();
		if (hideSingle && count <= 1) {
			return;
		}
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(R.drawable.page_indicator_dot);
			dot.setPadding(4, 0, 4, 0);
			addView(dot);
		}
		select(pager.getCurrentItem());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}
}
