package net.calnovan;

import net.welvelix.parser.iq.PlazaFontToolParser;

class OwnedIqParser10 extends PlazaFontToolParser {
    final IQDispatcher owner;

    OwnedIqParser10(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
