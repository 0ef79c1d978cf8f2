package com.elvavan.cnmeach.common.base;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class ActivityAnimationEndListener extends AnimationListenerAdapter {
	final BaseActivity activity;

	ActivityAnimationEndListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// While noticeShowing, onShow fires and message 10010 is queued after noticeDuration, but
		// only when canSlideFinish. Otherwise the notice area is set GONE and notifyDismiss
		// runs.
		if (activity.noticeShowing) {
			if (activity.dismissListener != null) {
				activity.dismissListener.onShow();
			}
			if (activity.canSlideFinish) {
				activity.hideHandler.sendEmptyMessageDelayed(10010,
						activity.noticeDuration);
			}
		} else {
			activity.noticeArea.setVisibility(View.GONE);
			activity.notifyDismiss();
		}
	}
}
