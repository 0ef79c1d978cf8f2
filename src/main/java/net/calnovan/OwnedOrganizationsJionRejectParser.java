package net.calnovan;

import net.welvelix.parser.iq.OrganizationsJionRejectParser;

class OwnedOrganizationsJionRejectParser extends OrganizationsJionRejectParser {
    final IQDispatcher owner;

    OwnedOrganizationsJionRejectParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
