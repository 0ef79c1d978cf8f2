package net.calnovan;

import net.welvelix.parser.iq.FlowerballTrendsAddParser;

class OwnedIqParser17 extends FlowerballTrendsAddParser {
    final IQDispatcher owner;

    OwnedIqParser17(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
