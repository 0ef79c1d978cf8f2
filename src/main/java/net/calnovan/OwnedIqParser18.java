package net.calnovan;

import net.welvelix.parser.iq.DatingProfileParser;

class OwnedIqParser18 extends DatingProfileParser {
    final IQDispatcher owner;

    OwnedIqParser18(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
