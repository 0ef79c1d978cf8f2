package net.calnovan;

import net.welvelix.parser.iq.OrganizationsGetAllParser;

class OwnedOrganizationsGetAllParser extends OrganizationsGetAllParser {
    final IQDispatcher owner;

    OwnedOrganizationsGetAllParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
