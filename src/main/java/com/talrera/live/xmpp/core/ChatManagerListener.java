/*
 * Callback receiving each newly created chat and whether it began locally.
 */
package com.talrera.live.xmpp.core;

public interface ChatManagerListener {
    void chatCreated(final Chat chat, final boolean createdLocally);
}
