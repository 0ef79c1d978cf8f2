/*
 * Thread that marks the money alert as handled (value 1) in the chat history database for the
 * current chat user's jid.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;

class MoneyAlertTask  extends Thread {

	final LimitMoneyClickListener owner;

	MoneyAlertTask(LimitMoneyClickListener listener) {
		owner = listener;
	}

	/***
	 * 异步更新提示的状态（数据库）
	 */
	@Override
	public void run() {
		App.dbUtil.updateChatHistoryMoneyAlert(
				owner.adapter.chatMsgUtil.user.getJid(), 1);
	}
}
