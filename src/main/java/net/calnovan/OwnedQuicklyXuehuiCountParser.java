package net.calnovan;

import net.welvelix.parser.iq.QuicklyXuehuiCountParser;

class OwnedQuicklyXuehuiCountParser extends QuicklyXuehuiCountParser {
    final IQDispatcher owner;

    OwnedQuicklyXuehuiCountParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
