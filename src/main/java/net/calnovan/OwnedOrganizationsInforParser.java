package net.calnovan;

import net.welvelix.parser.iq.OrganizationsInforParser;

class OwnedOrganizationsInforParser extends OrganizationsInforParser {
    final IQDispatcher owner;

    OwnedOrganizationsInforParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
