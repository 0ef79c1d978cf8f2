package net.calnovan;

import net.welvelix.parser.iq.PlazaTruewordsRecommendParser;

class OwnedIqParser35 extends PlazaTruewordsRecommendParser {
    final IQDispatcher owner;

    OwnedIqParser35(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
