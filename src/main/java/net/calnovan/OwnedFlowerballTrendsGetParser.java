package net.calnovan;

import net.welvelix.parser.iq.FlowerballTrendsGetParser;

class OwnedFlowerballTrendsGetParser extends FlowerballTrendsGetParser {
    final IQDispatcher owner;

    OwnedFlowerballTrendsGetParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
