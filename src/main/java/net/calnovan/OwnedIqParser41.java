package net.calnovan;

import net.welvelix.parser.iq.QuicklyXuehuiCountParser;

class OwnedIqParser41 extends QuicklyXuehuiCountParser {
    final IQDispatcher owner;

    OwnedIqParser41(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
