package net.calnovan;

import net.welvelix.parser.iq.BuyDatingSceneBackgroundIqParser;

class OwnedBuyDatingSceneBackgroundIqParser extends BuyDatingSceneBackgroundIqParser {
    final IQDispatcher owner;

    OwnedBuyDatingSceneBackgroundIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
