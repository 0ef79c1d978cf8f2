package net.calnovan;

import net.welvelix.parser.iq.AdBannerIqParser;

class OwnedAdBannerIqParser extends AdBannerIqParser {
    final IQDispatcher owner;

    OwnedAdBannerIqParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
