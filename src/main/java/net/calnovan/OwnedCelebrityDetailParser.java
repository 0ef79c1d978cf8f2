package net.calnovan;

import net.welvelix.parser.iq.CelebrityDetailParser;

class OwnedCelebrityDetailParser extends CelebrityDetailParser {
    final IQDispatcher owner;

    OwnedCelebrityDetailParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
