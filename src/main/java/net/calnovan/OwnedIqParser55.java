package net.calnovan;

import net.welvelix.parser.iq.ActiveMedalIQParser;

class OwnedIqParser55 extends ActiveMedalIQParser {
    final IQDispatcher owner;

    OwnedIqParser55(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
