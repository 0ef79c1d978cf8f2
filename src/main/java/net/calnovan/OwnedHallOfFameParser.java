package net.calnovan;

import net.welvelix.parser.iq.HallOfFameParser;

class OwnedHallOfFameParser extends HallOfFameParser {
    final IQDispatcher owner;

    OwnedHallOfFameParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
