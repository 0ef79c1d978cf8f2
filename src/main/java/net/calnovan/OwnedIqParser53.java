package net.calnovan;

import net.welvelix.parser.iq.MeachLifeParser;

class OwnedIqParser53 extends MeachLifeParser {
    final IQDispatcher owner;

    OwnedIqParser53(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
