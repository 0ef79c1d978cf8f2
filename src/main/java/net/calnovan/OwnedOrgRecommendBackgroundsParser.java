package net.calnovan;

import net.welvelix.parser.iq.OrgRecommendBackgroundsParser;

class OwnedOrgRecommendBackgroundsParser extends OrgRecommendBackgroundsParser {
    final IQDispatcher owner;

    OwnedOrgRecommendBackgroundsParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
