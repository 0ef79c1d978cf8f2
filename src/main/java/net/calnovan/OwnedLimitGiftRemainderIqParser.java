package net.calnovan;

import net.welvelix.parser.iq.LimitGiftRemainderIqParser;

class OwnedLimitGiftRemainderIqParser extends LimitGiftRemainderIqParser {
    final IQDispatcher owner;

    OwnedLimitGiftRemainderIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
