package net.calnovan;

import net.welvelix.parser.iq.LookLocationAllIqParser;

class OwnedIqParser27 extends LookLocationAllIqParser {
    final IQDispatcher owner;

    OwnedIqParser27(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
