package net.calnovan;

import net.welvelix.parser.iq.OrganizationOtherMessageTipParser;

class OwnedOrganizationOtherMessageTipParser extends OrganizationOtherMessageTipParser {
    final IQDispatcher owner;

    OwnedOrganizationOtherMessageTipParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
