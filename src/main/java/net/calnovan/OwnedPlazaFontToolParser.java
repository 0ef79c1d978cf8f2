package net.calnovan;

import net.welvelix.parser.iq.PlazaFontToolParser;

class OwnedPlazaFontToolParser extends PlazaFontToolParser {
    final IQDispatcher owner;

    OwnedPlazaFontToolParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
