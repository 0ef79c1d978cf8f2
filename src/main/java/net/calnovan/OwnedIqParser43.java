package net.calnovan;

import net.welvelix.parser.iq.OrganizationsEditParser;

class OwnedIqParser43 extends OrganizationsEditParser {
    final IQDispatcher owner;

    OwnedIqParser43(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
