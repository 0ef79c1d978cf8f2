package net.calnovan;

import net.welvelix.parser.iq.SearchResultIQParser;

class OwnedSearchResultIQParser extends SearchResultIQParser {
    final IQDispatcher owner;

    OwnedSearchResultIQParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
