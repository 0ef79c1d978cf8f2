package net.calnovan;

import net.welvelix.parser.iq.OrganizationSignedParser;

class OwnedIqParser37 extends OrganizationSignedParser {
    final IQDispatcher owner;

    OwnedIqParser37(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
