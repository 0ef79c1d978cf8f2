package net.calnovan;

import net.welvelix.parser.iq.PlazaExitParser;

class OwnedPlazaExitParser extends PlazaExitParser {
    final IQDispatcher owner;

    OwnedPlazaExitParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
