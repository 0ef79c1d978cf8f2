package net.calnovan;

import net.welvelix.parser.iq.UnWeiboBindParser;

class OwnedIqParser32 extends UnWeiboBindParser {
    final IQDispatcher owner;

    OwnedIqParser32(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
