package net.calnovan;

import net.welvelix.parser.iq.OrganizationJoinRequestParser;

class OwnedIqParser59 extends OrganizationJoinRequestParser {
    final IQDispatcher owner;

    OwnedIqParser59(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
