package net.calnovan;

import net.welvelix.parser.iq.OrganizationSpecificQueryParser;

class OwnedOrganizationSpecificQueryParser extends OrganizationSpecificQueryParser {
    final IQDispatcher owner;

    OwnedOrganizationSpecificQueryParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
