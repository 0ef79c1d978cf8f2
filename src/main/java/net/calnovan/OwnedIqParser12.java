package net.calnovan;

import net.welvelix.parser.iq.GlobalPopularIqParser;

class OwnedIqParser12 extends GlobalPopularIqParser {
    final IQDispatcher owner;

    OwnedIqParser12(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
