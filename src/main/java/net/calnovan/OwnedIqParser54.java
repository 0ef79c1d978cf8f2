package net.calnovan;

import net.welvelix.parser.iq.CelebrityDetailParser;

class OwnedIqParser54 extends CelebrityDetailParser {
    final IQDispatcher owner;

    OwnedIqParser54(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
