package com.elvavan.cnmeach.module.meet;

import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;

/**
 * Drags the encounter card with the finger; letting go slides it out or springs it back.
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
			// Let go more than a quarter of the screen to a side, the card slides out that way and
			// the next partner comes to the front; else (or while none is waiting) it springs back.
			if (Math.abs(v.getX()) > activity.quarterScreenWidth && activity.nextUser != null) {
				activity.slideViewTo(v, v.getX() > 0 ? App.screen_width : -App.screen_width);
			} else {
				activity.resetViewPosition(v);
			}
			return true;
		default:
			return false;
		}
	}
}
