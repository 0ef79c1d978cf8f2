package com.elvavan.cnmeach.module.meet;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Drags the encounter card with the finger; letting go springs it back into place.
 */
class ImageTouchListener implements View.OnTouchListener {
	final XieHouActivity activity;

	ImageTouchListener(XieHouActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.dragOffsetX = event.getRawX() - v.getX();
			activity.dragOffsetY = event.getRawY() - v.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			v.setX(event.getRawX() - activity.dragOffsetX);
			v.setY(event.getRawY() - activity.dragOffsetY);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.animate().setDuration(300).setInterpolator(new OvershootInterpolator(1.5f)).x(0).y(0).rotation(0)
					.start();
			return true;
		default:
			return false;
		}
	}
}
