package net.calnovan;

import net.welvelix.parser.iq.UserInfoParser;

class OwnedIqParser38 extends UserInfoParser {
    final IQDispatcher owner;

    OwnedIqParser38(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
