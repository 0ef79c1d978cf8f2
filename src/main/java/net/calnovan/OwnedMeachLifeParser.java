package net.calnovan;

import net.welvelix.parser.iq.MeachLifeParser;

class OwnedMeachLifeParser extends MeachLifeParser {
    final IQDispatcher owner;

    OwnedMeachLifeParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
