package net.calnovan;

import net.welvelix.parser.iq.OrganizationsGetAllParser;

class OwnedIqParser51 extends OrganizationsGetAllParser {
    final IQDispatcher owner;

    OwnedIqParser51(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
