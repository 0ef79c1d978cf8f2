package net.calnovan;

import net.welvelix.parser.iq.OrganizationPlazaNewMessageParser;

class OwnedIqParser8 extends OrganizationPlazaNewMessageParser {
    final IQDispatcher owner;

    OwnedIqParser8(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
