package net.calnovan;

import net.welvelix.parser.iq.WeiboBindParser;

class OwnedWeiboBindParser extends WeiboBindParser {
    final IQDispatcher owner;

    OwnedWeiboBindParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
