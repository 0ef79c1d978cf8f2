package net.calnovan;

import net.welvelix.parser.iq.OrganizationJoinRequestParser;

class OwnedOrganizationJoinRequestParser extends OrganizationJoinRequestParser {
    final IQDispatcher owner;

    OwnedOrganizationJoinRequestParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
