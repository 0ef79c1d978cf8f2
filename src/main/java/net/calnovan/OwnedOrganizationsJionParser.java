package net.calnovan;

import net.welvelix.parser.iq.OrganizationsJionParser;

class OwnedOrganizationsJionParser extends OrganizationsJionParser {
    final IQDispatcher owner;

    OwnedOrganizationsJionParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
