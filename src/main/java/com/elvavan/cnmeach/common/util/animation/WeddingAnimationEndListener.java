/*
 * Closes out the wedding animation. It marks the animation finished and no longer shown in App's
 * flags, stops the hall's player if one exists, saves 7 as currentAnimation, clears the animation
 * state and hides the view. It then runs the end step with the wedding info and broadcasts a
 * request to check the wedding chat.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

import net.dalrira.JoinWeddingInfo;

final class WeddingAnimationEndListener implements Animation.AnimationListener {
	final View _view;
	final JoinWeddingInfo _weddingInfo;

	WeddingAnimationEndListener(View view, JoinWeddingInfo weddingInfo) {
		_view = view;
		_weddingInfo = weddingInfo;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		App.wedding6AnimationIsFinish = true;
		App.weddingAnimationIsShow = false;
		if (WeddingHallActivity.weddingAnimationPlayer != null) {
			WeddingHallActivity.weddingAnimationPlayer.stop();
		}
		// commit writes the preference synchronously on the calling thread before returning,
		// unlike apply.
		App.settings.edit().putInt("currentAnimation", 7).commit();
		AnimationUtils.clearWeddingAnimation();
		_view.setVisibility(View.GONE);
		AnimationUtils.onWeddingAnimationEnd(_weddingInfo);
		Intent intent = new Intent(Events.NOTIFY_UI_CHECK_WEDDING_CHAT_IS_SHOW);
		ActivityManager.getActivityManager().getCurrentActivity().sendBroadcast(intent);
	}

}
