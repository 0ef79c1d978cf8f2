package net.calnovan;

import net.welvelix.parser.iq.ApprenticeListParser;

class OwnedIqParser52 extends ApprenticeListParser {
    final IQDispatcher owner;

    OwnedIqParser52(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
