package net.calnovan;

import net.welvelix.parser.iq.InviteCodeParser;

class OwnedInviteCodeParser extends InviteCodeParser {
    final IQDispatcher owner;

    OwnedInviteCodeParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
