package net.calnovan;

import net.welvelix.parser.iq.OrganizationsHonorsParser;

class OwnedIqParser36 extends OrganizationsHonorsParser {
    final IQDispatcher owner;

    OwnedIqParser36(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
