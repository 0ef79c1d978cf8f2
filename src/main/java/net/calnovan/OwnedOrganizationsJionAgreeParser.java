package net.calnovan;

import net.welvelix.parser.iq.OrganizationsJionAgreeParser;

class OwnedOrganizationsJionAgreeParser extends OrganizationsJionAgreeParser {
    final IQDispatcher owner;

    OwnedOrganizationsJionAgreeParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
