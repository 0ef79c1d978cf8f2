/*
 * Swaps the start-dating button's background to its pressed image on touch down and back on touch
 * up, returning false so the event is not consumed and the view's own touch handling still runs.
 */
package com.elvavan.cnmeach.module.meet;

import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.R;

class XieHouTouchListener implements View.OnTouchListener {
	final XieHouActivity activity;

	XieHouTouchListener(XieHouActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.startDatingButton.setBackgroundResource(R.drawable.xiehou_icon_love_press);
			break;
		case MotionEvent.ACTION_UP:
			activity.startDatingButton.setBackgroundResource(R.drawable.xiehou_icon_love);
			break;
		default:
			break;
		}
		return false;
	}
}
