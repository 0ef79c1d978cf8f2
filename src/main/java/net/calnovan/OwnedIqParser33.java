package net.calnovan;

import net.welvelix.parser.iq.BindEmailIqParser;

class OwnedIqParser33 extends BindEmailIqParser {
    final IQDispatcher owner;

    OwnedIqParser33(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
