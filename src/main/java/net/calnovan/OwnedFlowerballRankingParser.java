package net.calnovan;

import net.welvelix.parser.iq.FlowerballRankingParser;

class OwnedFlowerballRankingParser extends FlowerballRankingParser {
    final IQDispatcher owner;

    OwnedFlowerballRankingParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
