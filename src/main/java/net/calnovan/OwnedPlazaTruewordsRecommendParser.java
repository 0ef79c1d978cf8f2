package net.calnovan;

import net.welvelix.parser.iq.PlazaTruewordsRecommendParser;

class OwnedPlazaTruewordsRecommendParser extends PlazaTruewordsRecommendParser {
    final IQDispatcher owner;

    OwnedPlazaTruewordsRecommendParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
