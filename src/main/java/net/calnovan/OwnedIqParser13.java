package net.calnovan;

import net.welvelix.parser.iq.OrgRecommendBackgroundsParser;

class OwnedIqParser13 extends OrgRecommendBackgroundsParser {
    final IQDispatcher owner;

    OwnedIqParser13(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
