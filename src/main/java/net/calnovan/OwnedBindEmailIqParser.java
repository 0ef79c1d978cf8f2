package net.calnovan;

import net.welvelix.parser.iq.BindEmailIqParser;

class OwnedBindEmailIqParser extends BindEmailIqParser {
    final IQDispatcher owner;

    OwnedBindEmailIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
