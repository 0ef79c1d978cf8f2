package net.calnovan;

import net.welvelix.parser.iq.OrganizationMembersParser;

class OwnedIqParser47 extends OrganizationMembersParser {
    final IQDispatcher owner;

    OwnedIqParser47(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
