package net.calnovan;

import net.welvelix.parser.iq.LookCityLocationIqParser;

class OwnedIqParser28 extends LookCityLocationIqParser {
    final IQDispatcher owner;

    OwnedIqParser28(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
