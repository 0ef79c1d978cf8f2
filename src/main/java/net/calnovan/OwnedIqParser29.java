package net.calnovan;

import net.welvelix.parser.iq.BindEmailSendAgainIqParser;

class OwnedIqParser29 extends BindEmailSendAgainIqParser {
    final IQDispatcher owner;

    OwnedIqParser29(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
