package net.calnovan;

import net.welvelix.parser.iq.PlazaPriceListParser;

class OwnedPlazaPriceListParser extends PlazaPriceListParser {
    final IQDispatcher owner;

    OwnedPlazaPriceListParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
