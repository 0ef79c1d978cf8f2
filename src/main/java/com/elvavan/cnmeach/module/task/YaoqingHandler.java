/*
 * Applies load results to YaoqingFragment. Every message hides the host BaseActivity's progress;
 * then 0 binds the rewards and 2 requests the detail again, while other codes stop there.
 */
package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.base.BaseActivity;

class YaoqingHandler extends Handler {
	final YaoqingFragment fragment;

	YaoqingHandler(YaoqingFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		((BaseActivity) fragment.getActivity()).dismissLoadingProgress();
		switch (msg.what) {
		case 0:
			fragment.bindRewards();
			break;
		case 2:
			fragment.requestDetail();
		}
		;
	}
}
