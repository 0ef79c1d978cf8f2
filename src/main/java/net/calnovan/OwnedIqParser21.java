package net.calnovan;

import net.welvelix.parser.iq.BuyDatingSceneBackgroundIqParser;

class OwnedIqParser21 extends BuyDatingSceneBackgroundIqParser {
    final IQDispatcher owner;

    OwnedIqParser21(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
