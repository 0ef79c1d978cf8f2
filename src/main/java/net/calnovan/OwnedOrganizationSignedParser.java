package net.calnovan;

import net.welvelix.parser.iq.OrganizationSignedParser;

class OwnedOrganizationSignedParser extends OrganizationSignedParser {
    final IQDispatcher owner;

    OwnedOrganizationSignedParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
