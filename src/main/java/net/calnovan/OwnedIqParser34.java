package net.calnovan;

import net.welvelix.parser.iq.AdBannerIqParser;

class OwnedIqParser34 extends AdBannerIqParser {
    final IQDispatcher owner;

    OwnedIqParser34(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
