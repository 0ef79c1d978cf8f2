package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.App;

/**
 * Message 1 shows the money-limit banner of the row handed to App, once per chat.
 */
class LimitHandler extends Handler {
	final ChatMsgUtil util;

	LimitHandler(ChatMsgUtil util) {
		this.util = util;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && App.layout_limit_money != null) {
			App.layout_limit_money.setVisibility(View.VISIBLE);
			util.showMoneyLimitIndex++;
		}
	}
}
