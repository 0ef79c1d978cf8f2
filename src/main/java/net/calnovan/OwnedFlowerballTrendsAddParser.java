package net.calnovan;

import net.welvelix.parser.iq.FlowerballTrendsAddParser;

class OwnedFlowerballTrendsAddParser extends FlowerballTrendsAddParser {
    final IQDispatcher owner;

    OwnedFlowerballTrendsAddParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
