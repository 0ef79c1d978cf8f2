package net.calnovan;

import net.welvelix.parser.iq.AddSpecialParser;

class OwnedIqParser24 extends AddSpecialParser {
    final IQDispatcher owner;

    OwnedIqParser24(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
