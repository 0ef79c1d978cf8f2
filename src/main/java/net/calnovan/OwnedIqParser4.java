package net.calnovan;

import net.welvelix.parser.iq.OrganizationsExitParser;

class OwnedIqParser4 extends OrganizationsExitParser {
    final IQDispatcher owner;

    OwnedIqParser4(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
