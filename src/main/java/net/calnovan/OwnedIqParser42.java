package net.calnovan;

import net.welvelix.parser.iq.FlowerballRankingParser;

class OwnedIqParser42 extends FlowerballRankingParser {
    final IQDispatcher owner;

    OwnedIqParser42(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
