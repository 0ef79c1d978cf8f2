package net.calnovan;

import net.welvelix.parser.iq.GlobalGlamourParser;

class OwnedIqParser23 extends GlobalGlamourParser {
    final IQDispatcher owner;

    OwnedIqParser23(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
