package net.calnovan;

import net.welvelix.parser.iq.WeiboBindParser;

class OwnedIqParser31 extends WeiboBindParser {
    final IQDispatcher owner;

    OwnedIqParser31(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
