package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.widget.ImageButton;

import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

/** "Next" after the ring exchange: the button goes and the ceremony moves to its last step. */
public class NextButtonListener implements View.OnClickListener {
	final ImageButton button;
	final WeddingStatusInfo statusInfo;
	final JoinWeddingInfo joinInfo;

	public NextButtonListener(ImageButton button, WeddingStatusInfo statusInfo, JoinWeddingInfo joinInfo) {
		this.button = button;
		this.statusInfo = statusInfo;
		this.joinInfo = joinInfo;
	}

	@Override
	public void onClick(View v) {
		button.setVisibility(View.GONE);
		AnimationUtils.clearWeddingState();
		AnimationUtils.showWeddingStep5(ActivityManager.getActivityManager().getCurrentActivity(),
				WeddingHallActivity.layout_animation, statusInfo, joinInfo);
	}
}
