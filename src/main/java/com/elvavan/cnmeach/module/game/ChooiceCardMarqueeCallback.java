/*
 * Restarts the notice marquee after each pass, first swapping in a queued message when there is
 * one. The activity's pendingMessage is the queue: it is read, shown and then set to empty, so
 * each queued message is shown once.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

import com.elvavan.cnmeach.common.view.MarqueeText;

class ChooiceCardMarqueeCallback implements MarqueeText.MarqueeCompleteListener {

    final ChooiceCardActivity activity;

    ChooiceCardMarqueeCallback(ChooiceCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarqueeComplete() {
        // Once the marquee is stopped, nothing restarts it.
        if (!activity.noticeText.isStopped()) {
            // An empty queue keeps the current text, and the scroll starts again on it.
            if (activity.pendingMessage.length() != 0) {
                activity.noticeText.setVisibility(View.GONE);
                activity.noticeText.getText().toString();
                String message = activity.pendingMessage;
                activity.noticeText.setText("");
                activity.noticeText.setText(message);
                activity.pendingMessage = "";
                activity.noticeText.setVisibility(View.VISIBLE);
                activity.noticeText.invalidate();
            }
            activity.noticeText.startScroll();
        }
    }
}
