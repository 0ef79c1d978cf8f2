package net.calnovan;

import net.welvelix.parser.iq.OrganizationsJionAgreeParser;

class OwnedIqParser2 extends OrganizationsJionAgreeParser {
    final IQDispatcher owner;

    OwnedIqParser2(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
