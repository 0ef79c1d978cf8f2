package net.calnovan;

import net.welvelix.parser.iq.DatingChatFaceListParser;

class OwnedIqParser22 extends DatingChatFaceListParser {
    final IQDispatcher owner;

    OwnedIqParser22(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
