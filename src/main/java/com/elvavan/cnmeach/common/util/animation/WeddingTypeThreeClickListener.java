/*
 * Click listener that animates the button it holds through
 * AnimationUtils.startWeddingHallAnimation, using createWeddingAnimation(false) and the status and
 * join info given at construction.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.widget.ImageButton;

import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

/**
 * Same as the type one listener but passes type 3 to startWeddingHallAnimation.
 */
final class WeddingTypeThreeClickListener implements android.view.View.OnClickListener {
	final ImageButton button;
	final WeddingStatusInfo statusInfo;
	final JoinWeddingInfo joinInfo;
	WeddingTypeThreeClickListener(ImageButton button, WeddingStatusInfo statusInfo, JoinWeddingInfo joinInfo) {
		this.button = button;
		this.statusInfo = statusInfo;
		this.joinInfo = joinInfo;
	}
	public void onClick(View view) {
		// The view passed to onClick is unused: the animation always targets the button captured
		// at construction, and a new animation is created on each click.
		AnimationUtils.startWeddingHallAnimation(button, AnimationUtils.createWeddingAnimation(false), 3,statusInfo, joinInfo);
	}
}
