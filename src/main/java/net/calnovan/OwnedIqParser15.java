package net.calnovan;

import net.welvelix.parser.iq.SearchResultIQParser;

class OwnedIqParser15 extends SearchResultIQParser {
    final IQDispatcher owner;

    OwnedIqParser15(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
