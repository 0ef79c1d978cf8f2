package net.calnovan;

import net.welvelix.parser.iq.OrganizationsCreateParser;

class OwnedOrganizationsCreateParser extends OrganizationsCreateParser {
    final IQDispatcher owner;

    OwnedOrganizationsCreateParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
