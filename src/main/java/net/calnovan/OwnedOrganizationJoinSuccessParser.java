package net.calnovan;

import net.welvelix.parser.iq.OrganizationJoinSuccessParser;

class OwnedOrganizationJoinSuccessParser extends OrganizationJoinSuccessParser {
    final IQDispatcher owner;

    OwnedOrganizationJoinSuccessParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
