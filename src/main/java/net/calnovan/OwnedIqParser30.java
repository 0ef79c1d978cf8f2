package net.calnovan;

import net.welvelix.parser.iq.InviteCodeParser;

class OwnedIqParser30 extends InviteCodeParser {
    final IQDispatcher owner;

    OwnedIqParser30(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
