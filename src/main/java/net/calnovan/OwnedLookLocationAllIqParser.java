package net.calnovan;

import net.welvelix.parser.iq.LookLocationAllIqParser;

class OwnedLookLocationAllIqParser extends LookLocationAllIqParser {
    final IQDispatcher owner;

    OwnedLookLocationAllIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
