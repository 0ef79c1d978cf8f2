package net.calnovan;

import net.welvelix.parser.iq.AddSpecialParser2;

class OwnedIqParser19 extends AddSpecialParser2 {
    final IQDispatcher owner;

    OwnedIqParser19(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
