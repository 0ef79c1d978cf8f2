/*
 * A message filter that passes every message; the default for filterless registration.
 */
package com.talrera.live.module.chat.utils;

import com.talrera.live.xmpp.packet.Message;

final class AcceptAllFilter implements MessageHandler.MessageFilter {
    @Override
    public boolean accept(Message message
    ) {
        return true;
    }
}
