package net.calnovan;

import net.welvelix.parser.iq.OrganizationPlazaNewMessageParser;

class OwnedOrganizationPlazaNewMessageParser extends OrganizationPlazaNewMessageParser {
    final IQDispatcher owner;

    OwnedOrganizationPlazaNewMessageParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
