package net.calnovan;

import net.welvelix.parser.iq.OrganizationsCochairmanAppointParser;

class OwnedOrganizationsCochairmanAppointParser extends OrganizationsCochairmanAppointParser {
    final IQDispatcher owner;

    OwnedOrganizationsCochairmanAppointParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
