package net.calnovan;

import net.welvelix.parser.iq.OrganizationOtherMessageTipParser;

class OwnedIqParser9 extends OrganizationOtherMessageTipParser {
    final IQDispatcher owner;

    OwnedIqParser9(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
