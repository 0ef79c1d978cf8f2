package net.calnovan;

import net.welvelix.parser.iq.FlowerballTrendsGetParser;

class OwnedIqParser16 extends FlowerballTrendsGetParser {
    final IQDispatcher owner;

    OwnedIqParser16(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
