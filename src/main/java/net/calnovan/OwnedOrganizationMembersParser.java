package net.calnovan;

import net.welvelix.parser.iq.OrganizationMembersParser;

class OwnedOrganizationMembersParser extends OrganizationMembersParser {
    final IQDispatcher owner;

    OwnedOrganizationMembersParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
