package net.calnovan;

import net.welvelix.parser.iq.LookMyLocationIqParser;

class OwnedIqParser25 extends LookMyLocationIqParser {
    final IQDispatcher owner;

    OwnedIqParser25(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
