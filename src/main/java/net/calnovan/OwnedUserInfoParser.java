package net.calnovan;

import net.welvelix.parser.iq.UserInfoParser;

class OwnedUserInfoParser extends UserInfoParser {
    final IQDispatcher owner;

    OwnedUserInfoParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
