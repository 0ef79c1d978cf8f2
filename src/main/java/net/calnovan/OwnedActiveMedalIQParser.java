package net.calnovan;

import net.welvelix.parser.iq.ActiveMedalIQParser;

class OwnedActiveMedalIQParser extends ActiveMedalIQParser {
    final IQDispatcher owner;

    OwnedActiveMedalIQParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
