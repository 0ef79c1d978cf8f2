package net.calnovan;

import net.welvelix.parser.iq.OrganizationReqListParser;

class OwnedIqParser49 extends OrganizationReqListParser {
    final IQDispatcher owner;

    OwnedIqParser49(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
