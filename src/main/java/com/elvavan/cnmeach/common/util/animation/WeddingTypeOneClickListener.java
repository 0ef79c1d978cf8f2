/*
 * On click, passes the stored button to AnimationUtils.startWeddingHallAnimation with a wedding
 * animation built with false, type 1, and the stored status and join info.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.widget.ImageButton;

import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

final class WeddingTypeOneClickListener implements android.view.View.OnClickListener {
	final ImageButton button;
	final WeddingStatusInfo statusInfo;
	final JoinWeddingInfo joinInfo;
	WeddingTypeOneClickListener(ImageButton button, WeddingStatusInfo statusInfo, JoinWeddingInfo joinInfo) {
		this.button = button;
		this.statusInfo = statusInfo;
		this.joinInfo = joinInfo;
	}
	public void onClick(View view) {
		// The clicked view is ignored, and a new animation object is built on every click.
		AnimationUtils.startWeddingHallAnimation(button, AnimationUtils.createWeddingAnimation(false), 1,statusInfo, joinInfo);
	}
}
