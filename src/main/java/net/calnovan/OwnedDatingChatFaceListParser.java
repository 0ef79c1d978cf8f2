package net.calnovan;

import net.welvelix.parser.iq.DatingChatFaceListParser;

class OwnedDatingChatFaceListParser extends DatingChatFaceListParser {
    final IQDispatcher owner;

    OwnedDatingChatFaceListParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
