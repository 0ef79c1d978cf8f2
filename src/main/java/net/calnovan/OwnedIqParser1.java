package net.calnovan;

import net.welvelix.parser.iq.HallOfFameParser;

class OwnedIqParser1 extends HallOfFameParser {
    final IQDispatcher owner;

    OwnedIqParser1(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
