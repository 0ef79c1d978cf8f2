package net.calnovan;

import net.welvelix.parser.iq.PlazaExitParser;

class OwnedIqParser11 extends PlazaExitParser {
    final IQDispatcher owner;

    OwnedIqParser11(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
