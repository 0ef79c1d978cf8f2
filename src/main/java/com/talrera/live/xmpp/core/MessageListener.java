package com.talrera.live.xmpp.core;

import com.talrera.live.xmpp.packet.Message;

/**
 * 接收到XMPP消息之后，执行的监听器。
 * 
 *
 */
public interface MessageListener {
	/**
	 * 处理一个进来的聊天消息。
	 * @param chat 聊天会话
	 * @param message message
	 */
	void processMessage(Chat chat, Message message);
}
