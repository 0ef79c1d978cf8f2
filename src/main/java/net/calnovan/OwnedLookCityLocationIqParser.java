package net.calnovan;

import net.welvelix.parser.iq.LookCityLocationIqParser;

class OwnedLookCityLocationIqParser extends LookCityLocationIqParser {
    final IQDispatcher owner;

    OwnedLookCityLocationIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
