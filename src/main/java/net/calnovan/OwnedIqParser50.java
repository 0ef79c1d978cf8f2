package net.calnovan;

import net.welvelix.parser.iq.OrganizationsCreateParser;

class OwnedIqParser50 extends OrganizationsCreateParser {
    final IQDispatcher owner;

    OwnedIqParser50(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
