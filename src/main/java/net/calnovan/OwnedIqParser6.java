package net.calnovan;

import net.welvelix.parser.iq.PlazaPriceListParser;

class OwnedIqParser6 extends PlazaPriceListParser {
    final IQDispatcher owner;

    OwnedIqParser6(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
