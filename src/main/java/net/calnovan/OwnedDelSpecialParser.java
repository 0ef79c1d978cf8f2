package net.calnovan;

import net.welvelix.parser.iq.DelSpecialParser;

class OwnedDelSpecialParser extends DelSpecialParser {
    final IQDispatcher owner;

    OwnedDelSpecialParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
