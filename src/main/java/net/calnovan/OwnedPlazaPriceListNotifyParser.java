package net.calnovan;

import net.welvelix.parser.iq.PlazaPriceListParser;

class OwnedPlazaPriceListNotifyParser extends PlazaPriceListParser {
    final IQDispatcher owner;

    OwnedPlazaPriceListNotifyParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
