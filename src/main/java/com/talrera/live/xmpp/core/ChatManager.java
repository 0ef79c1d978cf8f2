package com.talrera.live.xmpp.core;

import com.talrera.live.xmpp.utils.StringUtils;
import com.talrera.live.xmpp.packet.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话管理：按对方的用户名保存会话，收到的消息交给会话与全局监听器
 */
public class ChatManager {

    final XMPPConnection connection;
    private final Map<String, Chat> chats = new ConcurrentHashMap<String, Chat>();
    private final CopyOnWriteArrayList<ChatManagerListener> chatListeners = new CopyOnWriteArrayList<ChatManagerListener>();
    private final CopyOnWriteArrayList<MessageListener> messageListeners = new CopyOnWriteArrayList<MessageListener>();

    ChatManager(XMPPConnection connection) {
        this.connection = connection;
    }

    public Chat createChat(String participant, MessageListener listener) {
        Chat chat = obtain(participant, true);
        chat.addMessageListener(listener);
        return chat;
    }

    public void addChatListener(ChatManagerListener listener) {
        chatListeners.add(listener);
    }

    /** 所有收到的消息都交给这个监听器 */
    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    private Chat obtain(String participant, boolean createdLocally) {
        String key = participant == null ? "" : participant.contains("@") ? StringUtils.parseName(participant) : participant;
        Chat chat = chats.get(key);
        if (chat == null) {
            chat = new Chat(this, participant);
            chats.put(key, chat);
            for (ChatManagerListener l : chatListeners) {
                l.chatCreated(chat, createdLocally);
            }
        }
        return chat;
    }

    void deliver(Message message) {
        Chat chat = obtain(message.getFrom(), false);
        chat.deliver(message);
        for (MessageListener l : messageListeners) {
            l.processMessage(chat, message);
        }
    }
}
