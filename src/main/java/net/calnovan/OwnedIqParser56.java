package net.calnovan;

import net.welvelix.parser.iq.OrganizationKickoutParser;

class OwnedIqParser56 extends OrganizationKickoutParser {
    final IQDispatcher owner;

    OwnedIqParser56(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
