package net.calnovan;

import net.welvelix.parser.iq.BindEmailSendAgainIqParser;

class OwnedBindEmailSendAgainIqParser extends BindEmailSendAgainIqParser {
    final IQDispatcher owner;

    OwnedBindEmailSendAgainIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
