package net.calnovan;

import net.welvelix.parser.iq.BuyYuehuiCountParser;

class OwnedIqParser39 extends BuyYuehuiCountParser {
    final IQDispatcher owner;

    OwnedIqParser39(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
