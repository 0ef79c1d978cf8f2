package net.calnovan;

import net.welvelix.parser.iq.LimitGiftRemainderIqParser;

class OwnedIqParser14 extends LimitGiftRemainderIqParser {
    final IQDispatcher owner;

    OwnedIqParser14(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
