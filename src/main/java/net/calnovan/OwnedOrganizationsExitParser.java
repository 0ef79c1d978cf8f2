package net.calnovan;

import net.welvelix.parser.iq.OrganizationsExitParser;

class OwnedOrganizationsExitParser extends OrganizationsExitParser {
    final IQDispatcher owner;

    OwnedOrganizationsExitParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
