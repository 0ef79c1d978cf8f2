package net.calnovan;

import net.welvelix.parser.iq.OrganizationsEditParser;

class OwnedOrganizationsEditParser extends OrganizationsEditParser {
    final IQDispatcher owner;

    OwnedOrganizationsEditParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
