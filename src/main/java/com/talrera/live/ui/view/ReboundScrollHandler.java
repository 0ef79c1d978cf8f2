/*
 * Polls a ReboundScrollView's scroll position. Each message compares getScrollY with the last
 * recorded value and, while it keeps changing, posts another message 5 ms later. Every message,
 * whatever its what value, reports the current position to the listener if one is set.
 */
package com.talrera.live.ui.view;

import android.os.Handler;
import android.os.Message;

class ReboundScrollHandler extends Handler {
    final  ReboundScrollView scrollView;

    ReboundScrollHandler(ReboundScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        // Once two polls read the same value, no further message is posted, so polling stops when
        // scrolling settles.
        if (scrollView.currentScrollY != scrollY) {
            scrollView.currentScrollY = scrollY;
            scrollView.reboundHandler.sendMessageDelayed(scrollView.reboundHandler.obtainMessage(), 5);
        }

        if (null != scrollView.listener) {
            scrollView.listener.onScrollChanged(scrollY);
        }

        switch (msg.what) {
            case 1:
                // 开始执行回弹
                int top = (Integer) msg.obj;
                if (null != scrollView.listener) {
                	scrollView.listener.onScrollEnd(top);
                }
                break;
        }
    }
}
