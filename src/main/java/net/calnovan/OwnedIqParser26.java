package net.calnovan;

import net.welvelix.parser.iq.SetRankLocationIqParser;

class OwnedIqParser26 extends SetRankLocationIqParser {
    final IQDispatcher owner;

    OwnedIqParser26(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
