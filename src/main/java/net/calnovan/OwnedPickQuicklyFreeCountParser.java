package net.calnovan;

import net.welvelix.parser.iq.PickQuicklyFreeCountParser;

class OwnedPickQuicklyFreeCountParser extends PickQuicklyFreeCountParser {
    final IQDispatcher owner;

    OwnedPickQuicklyFreeCountParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
