package net.calnovan;

import net.welvelix.parser.iq.DatingSceneBackgroundParser;

class OwnedIqParser20 extends DatingSceneBackgroundParser {
    final IQDispatcher owner;

    OwnedIqParser20(IQDispatcher iqDispatcher) {
        this.owner = iqDispatcher;
    }
}
