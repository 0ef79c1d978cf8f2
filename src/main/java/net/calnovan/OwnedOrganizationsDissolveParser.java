package net.calnovan;

import net.welvelix.parser.iq.OrganizationsDissolveParser;

class OwnedOrganizationsDissolveParser extends OrganizationsDissolveParser {
    final IQDispatcher owner;

    OwnedOrganizationsDissolveParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
