package net.calnovan;

import net.welvelix.parser.iq.LookMyLocationIqParser;

class OwnedLookMyLocationIqParser extends LookMyLocationIqParser {
    final IQDispatcher owner;

    OwnedLookMyLocationIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
