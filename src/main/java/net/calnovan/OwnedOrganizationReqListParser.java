package net.calnovan;

import net.welvelix.parser.iq.OrganizationReqListParser;

class OwnedOrganizationReqListParser extends OrganizationReqListParser {
    final IQDispatcher owner;

    OwnedOrganizationReqListParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
