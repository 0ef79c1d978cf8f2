package net.calnovan;

import net.welvelix.parser.iq.PlazaPriceListParser;

class OwnedIqParser7 extends PlazaPriceListParser {
    final IQDispatcher owner;

    OwnedIqParser7(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
