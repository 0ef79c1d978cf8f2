package net.calnovan;

import net.welvelix.parser.iq.DatingSceneBackgroundParser;

class OwnedDatingSceneBackgroundParser extends DatingSceneBackgroundParser {
    final IQDispatcher owner;

    OwnedDatingSceneBackgroundParser(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
