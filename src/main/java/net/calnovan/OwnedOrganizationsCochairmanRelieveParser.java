package net.calnovan;

import net.welvelix.parser.iq.OrganizationsCochairmanRelieveParser;

class OwnedOrganizationsCochairmanRelieveParser extends OrganizationsCochairmanRelieveParser {
    final IQDispatcher owner;

    OwnedOrganizationsCochairmanRelieveParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
