package net.calnovan;

import net.welvelix.parser.iq.GlobalGlamourParser;

class OwnedGlobalGlamourParser extends GlobalGlamourParser {
    final IQDispatcher owner;

    OwnedGlobalGlamourParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
