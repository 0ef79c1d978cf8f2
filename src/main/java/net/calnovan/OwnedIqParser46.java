package net.calnovan;

import net.welvelix.parser.iq.OrganizationsCochairmanAppointParser;

class OwnedIqParser46 extends OrganizationsCochairmanAppointParser {
    final IQDispatcher owner;

    OwnedIqParser46(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
