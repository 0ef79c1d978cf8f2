package net.calnovan;

import net.welvelix.parser.iq.SetRankLocationIqParser;

class OwnedSetRankLocationIqParser extends SetRankLocationIqParser {
    final IQDispatcher owner;

    OwnedSetRankLocationIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
