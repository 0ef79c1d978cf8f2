package com.elvavan.cnmeach.module.gift;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elvavan.cnmeach.R;

/**
 * Dragging the gift list up hides the sort bar and the balance bar to give the list room;
 * dragging it down brings them back.
 */
class ListTouchListener implements View.OnTouchListener {
	private static final float THRESHOLD = 40f;
	final GiftCategoryActivity activity;
	private float startY;
	private boolean hidden;

	ListTouchListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - startY;
			if (!hidden && dy < -THRESHOLD) {
				hidden = true;
				Animation up = AnimationUtils.loadAnimation(activity, R.anim.gift_title_up);
				up.setAnimationListener(new SecondHideAnimationListener(activity));
				activity.topView.startAnimation(up);
				Animation down = AnimationUtils.loadAnimation(activity, R.anim.gift_bottom_down);
				down.setAnimationListener(new FirstHideAnimationListener(activity));
				activity.myBalanceLayout.startAnimation(down);
			} else if (hidden && dy > THRESHOLD) {
				hidden = false;
				activity.topView.setVisibility(View.VISIBLE);
				activity.topView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_title_down));
				activity.myBalanceLayout.setVisibility(View.VISIBLE);
				activity.myBalanceLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_bottom_up));
			}
			break;
		default:
			break;
		}
		return false;
	}
}
