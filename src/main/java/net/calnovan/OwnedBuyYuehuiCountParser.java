package net.calnovan;

import net.welvelix.parser.iq.BuyYuehuiCountParser;

class OwnedBuyYuehuiCountParser extends BuyYuehuiCountParser {
    final IQDispatcher owner;

    OwnedBuyYuehuiCountParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
