package net.calnovan;

import net.welvelix.parser.iq.OrganizationKickoutParser;

class OwnedOrganizationKickoutParser extends OrganizationKickoutParser {
    final IQDispatcher owner;

    OwnedOrganizationKickoutParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
