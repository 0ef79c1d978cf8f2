package net.calnovan;

import net.welvelix.parser.iq.GlobalPopularIqParser;

class OwnedGlobalPopularIqParser extends GlobalPopularIqParser {
    final IQDispatcher owner;

    OwnedGlobalPopularIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
