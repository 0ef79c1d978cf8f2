package net.calnovan;

import net.welvelix.parser.iq.UnWeiboBindParser;

class OwnedUnWeiboBindParser extends UnWeiboBindParser {
    final IQDispatcher owner;

    OwnedUnWeiboBindParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
