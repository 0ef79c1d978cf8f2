/*
 * Handles a tap on a chat button: it calls setShareContact(14) on the chat's jump utility, then
 * passes the button's URL to InnerGotoManager with the chat context, that utility's handler and
 * the "app" tag.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.InnerGotoManager;

import net.dalrira.ButtonInfo;

class ButtonInfoClickListener implements View.OnClickListener {

	/*****
	 * ButtonInfo 转向处理
	 */
	@Override
	public void onClick(View v) {
		// setShareContact runs before gotoInner, so the jump utility already holds this value when
		// navigation starts.
		adapter.chatMsgUtil.mJumpUtils.setShareContact(14);
		InnerGotoManager.getInstance().gotoInner(adapter.chatMsgUtil.ctx,
				adapter.chatMsgUtil.mJumpUtils.getJumpHandler(), info.getUrl(), "app", false);
	}

	final ChatAdapter adapter;
	final ButtonInfo info;

	ButtonInfoClickListener(ChatAdapter chatAdapter, ButtonInfo buttonInfo) {
		adapter = chatAdapter;
		info = buttonInfo;
	}
}
