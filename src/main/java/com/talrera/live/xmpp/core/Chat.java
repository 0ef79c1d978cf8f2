package com.talrera.live.xmpp.core;

import com.talrera.live.xmpp.packet.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 与一个对方的会话
 */
public class Chat {

    private final ChatManager chatManager;
    private final String participant;
    final CopyOnWriteArrayList<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

    Chat(ChatManager chatManager, String participant) {
        this.chatManager = chatManager;
        this.participant = participant;
    }

    public String getParticipant() {
        return participant;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void sendMessage(Message message) throws XMPPException {
        if (message.getTo() == null) {
            message.setTo(participant);
        }
        chatManager.connection.sendPacket(message);
    }

    void deliver(Message message) {
        for (MessageListener l : listeners) {
            l.processMessage(this, message);
        }
    }
}
