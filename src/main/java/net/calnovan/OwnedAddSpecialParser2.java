package net.calnovan;

import net.welvelix.parser.iq.AddSpecialParser2;

class OwnedAddSpecialParser2 extends AddSpecialParser2 {
    final IQDispatcher owner;

    OwnedAddSpecialParser2(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
