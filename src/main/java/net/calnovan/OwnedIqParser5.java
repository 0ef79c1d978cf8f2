package net.calnovan;

import net.welvelix.parser.iq.OrganizationsJionRejectParser;

class OwnedIqParser5 extends OrganizationsJionRejectParser {
    final IQDispatcher owner;

    OwnedIqParser5(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
