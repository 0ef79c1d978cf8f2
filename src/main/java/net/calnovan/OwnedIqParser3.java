package net.calnovan;

import net.welvelix.parser.iq.OrganizationJoinSuccessParser;

class OwnedIqParser3 extends OrganizationJoinSuccessParser {
    final IQDispatcher owner;

    OwnedIqParser3(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
