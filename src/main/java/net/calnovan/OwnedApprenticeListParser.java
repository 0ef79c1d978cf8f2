package net.calnovan;

import net.welvelix.parser.iq.ApprenticeListParser;

class OwnedApprenticeListParser extends ApprenticeListParser {
    final IQDispatcher owner;

    OwnedApprenticeListParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
