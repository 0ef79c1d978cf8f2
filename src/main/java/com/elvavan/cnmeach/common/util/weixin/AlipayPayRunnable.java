package com.elvavan.cnmeach.common.util.weixin;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the blocking Alipay payment off the main thread and posts its raw result to the status
 * handler as message 1.
 */
class AlipayPayRunnable implements Runnable {
	final TalreraPlay play;
	final String payInfo;

	AlipayPayRunnable(TalreraPlay play, String payInfo) {
		this.play = play;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(play.activity);
		String result = alipay.pay(payInfo);
		Message msg = play.statusHandler.obtainMessage(1, result);
		play.statusHandler.sendMessage(msg);
	}
}
