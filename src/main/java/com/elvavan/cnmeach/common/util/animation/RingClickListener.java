package com.elvavan.cnmeach.common.util.animation;

import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;

import net.dalrira.JoinWeddingInfo;

/** The bride or groom taps the ring during the ceremony: the ring exchange is sent. */
public class RingClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final JoinWeddingInfo weddingInfo;

	public RingClickListener(BaseActivity activity, JoinWeddingInfo weddingInfo) {
		this.activity = activity;
		this.weddingInfo = weddingInfo;
	}

	@Override
	public void onClick(View v) {
		AnimationUtils.sendChangeRingRequest(activity, weddingInfo);
	}
}
