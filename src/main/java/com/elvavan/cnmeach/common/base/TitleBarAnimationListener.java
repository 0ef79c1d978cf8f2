/*
 * Runs when the title bar notice animation ends, and noticeShowing2 chooses the branch. A finished
 * show notifies backListener and may schedule auto-close. A finished hide removes noticeArea2 from
 * the layout and reports the dismissal.
 */
package com.elvavan.cnmeach.common.base;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class TitleBarAnimationListener extends AnimationListenerAdapter {
	final TitleBarActivity titleBarActivity;

	TitleBarAnimationListener(TitleBarActivity titleBarActivity) {
		this.titleBarActivity = titleBarActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (titleBarActivity.noticeShowing2) {
			if (titleBarActivity.backListener != null)
				titleBarActivity.backListener.onShow();
			// Message what noticeMessageWhat is sent to noticeHandler after noticeDuration
			// milliseconds.
			if (titleBarActivity.noticeAutoClose)
				titleBarActivity.noticeHandler.sendEmptyMessageDelayed(
						titleBarActivity.noticeMessageWhat,
						titleBarActivity.noticeDuration);
		} else {
			// The view is hidden only after the animation ends, so the hide animation stays
			// visible while it plays.
			titleBarActivity.noticeArea2.setVisibility(View.GONE);
			if (titleBarActivity.backListener != null)
				titleBarActivity.backListener.onDismiss();
		}
	}
}
