/*
 * When its animation ends, makes the view invisible and, for a step from 1 to 5, clears the shared
 * wedding state and shows that wedding step in WeddingHallActivity.layout_animation with the
 * stored status and join info. Any other step only hides the view.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

final class WeddingHallEndListener implements Animation.AnimationListener {
	final View view;
	final int step;
	final WeddingStatusInfo statusInfo;
	final JoinWeddingInfo joinInfo;

	WeddingHallEndListener(View view, int step, WeddingStatusInfo statusInfo, JoinWeddingInfo joinInfo) {
		this.view = view;
		this.step = step;
		this.statusInfo = statusInfo;
		this.joinInfo = joinInfo;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the view's space in the layout, unlike the GONE used by the other end
		// listeners.
		this.view.setVisibility(View.INVISIBLE);
		// Example: a listener built with step 3 runs clearWeddingState and then showWeddingStep3;
		// step 0 or 6 matches no case.
		switch(step){
		case 1:
			// Every case clears the state before it shows a step, so each step starts from cleared
			// state.
			AnimationUtils.clearWeddingState();
			// The activity is taken from ActivityManager when the animation ends, not when the
			// listener is built, so it is whichever activity is current at that moment.
			AnimationUtils.showWeddingStep1(ActivityManager.getActivityManager().getCurrentActivity(), WeddingHallActivity.layout_animation,statusInfo, joinInfo);
			break;
		case 2:
			AnimationUtils.clearWeddingState();
			AnimationUtils.showWeddingStep2(ActivityManager.getActivityManager().getCurrentActivity(), WeddingHallActivity.layout_animation,statusInfo, joinInfo);
			break;
		case 3:
			AnimationUtils.clearWeddingState();
			AnimationUtils.showWeddingStep3(ActivityManager.getActivityManager().getCurrentActivity(), WeddingHallActivity.layout_animation,statusInfo, joinInfo);
			break;
		case 4:
			AnimationUtils.clearWeddingState();
			AnimationUtils.showWeddingStep4(ActivityManager.getActivityManager().getCurrentActivity(), WeddingHallActivity.layout_animation,statusInfo, joinInfo);
			break;
		case 5:
			AnimationUtils.clearWeddingState();
			AnimationUtils.showWeddingStep5(ActivityManager.getActivityManager().getCurrentActivity(), WeddingHallActivity.layout_animation,statusInfo, joinInfo);
			break;
		}
	}
}
