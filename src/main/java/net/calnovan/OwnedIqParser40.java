package net.calnovan;

import net.welvelix.parser.iq.PickQuicklyFreeCountParser;

class OwnedIqParser40 extends PickQuicklyFreeCountParser {
    final IQDispatcher owner;

    OwnedIqParser40(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
