/*
 * Polls the scroller once per message, turning the change in its position into scrollBy calls and
 * reposting itself every 16 ms until the scroller finishes.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;

class WheelViewScrollHandler extends Handler {
    final WheelView view;

    WheelViewScrollHandler(WheelView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.scroller.computeScrollOffset();
        int currY = view.scroller.getCurrY();
        // Old offset minus new position: from 120 to 100 gives a delta of 20.
        int delta = view.scrollOffset - currY;
        view.scrollOffset = currY;
        if (delta != 0) {
            view.scrollBy(delta);
        }

        // Within one pixel of the end, the scroller is forced to finish so polling stops.
        if (Math.abs(currY - view.scroller.getFinalY()) < 1) {
            currY = view.scroller.getFinalY();
            view.scroller.forceFinished(true);
        }
        // Keep polling the scroller until it finishes, then dispatch by message type
        if (!view.scroller.isFinished()) {
            view.scrollHandler.sendEmptyMessageDelayed(msg.what, 16);
        } else if (msg.what == 0) {
            view.onScrollFinished();
        } else {
            view.onScrollStopped();
        }
    }
}
