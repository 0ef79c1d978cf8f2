package net.calnovan;

import net.welvelix.parser.iq.OrganizationsJionParser;

class OwnedIqParser58 extends OrganizationsJionParser {
    final IQDispatcher owner;

    OwnedIqParser58(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
