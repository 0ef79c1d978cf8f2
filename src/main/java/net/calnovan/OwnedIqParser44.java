package net.calnovan;

import net.welvelix.parser.iq.OrganizationsCochairmanRelieveParser;

class OwnedIqParser44 extends OrganizationsCochairmanRelieveParser {
    final IQDispatcher owner;

    OwnedIqParser44(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
