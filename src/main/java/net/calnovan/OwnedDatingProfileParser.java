package net.calnovan;

import net.welvelix.parser.iq.DatingProfileParser;

class OwnedDatingProfileParser extends DatingProfileParser {
    final IQDispatcher owner;

    OwnedDatingProfileParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
