package net.calnovan;

import net.welvelix.parser.iq.OrganizationsDissolveParser;

class OwnedIqParser57 extends OrganizationsDissolveParser {
    final IQDispatcher owner;

    OwnedIqParser57(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
