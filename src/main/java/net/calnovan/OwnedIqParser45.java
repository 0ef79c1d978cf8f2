package net.calnovan;

import net.welvelix.parser.iq.OrganizationsInforParser;

class OwnedIqParser45 extends OrganizationsInforParser {
    final IQDispatcher owner;

    OwnedIqParser45(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
