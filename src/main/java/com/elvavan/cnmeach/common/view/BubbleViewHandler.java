/*
 * Whatever the message's what value, it resets the view to its default drawables, adds a heart
 * sized to the view's current width and height, and clears isStopped.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;

class BubbleViewHandler extends Handler {
    final BubbleView view;

    BubbleViewHandler(BubbleView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.useDefaultDrawables();
        view.addHeart(view.getWidth(), view.getHeight());
        view.isStopped = false;
        super.handleMessage(msg);
    }
}
