package net.calnovan;

import net.welvelix.parser.iq.OrganizationsHonorsParser;

class OwnedOrganizationsHonorsParser extends OrganizationsHonorsParser {
    final IQDispatcher owner;

    OwnedOrganizationsHonorsParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
