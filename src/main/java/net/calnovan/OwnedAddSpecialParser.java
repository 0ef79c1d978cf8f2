package net.calnovan;

import net.welvelix.parser.iq.AddSpecialParser;

class OwnedAddSpecialParser extends AddSpecialParser {
    final IQDispatcher owner;

    OwnedAddSpecialParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
