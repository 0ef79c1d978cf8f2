package net.calnovan;

import net.welvelix.parser.iq.OrganizationSpecificQueryParser;

class OwnedIqParser48 extends OrganizationSpecificQueryParser {
    final IQDispatcher owner;

    OwnedIqParser48(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
