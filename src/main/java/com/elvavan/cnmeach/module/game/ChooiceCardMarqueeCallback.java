package com.elvavan.cnmeach.module.game;

import android.view.View;

import com.elvavan.cnmeach.common.view.MarqueeText;

class ChooiceCardMarqueeCallback implements MarqueeText.MarqueeCompleteListener {

    final ChooiceCardActivity activity;

    ChooiceCardMarqueeCallback(ChooiceCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after each marquee pass; a stopped marquee is left alone.
     */
    @Override
    public void onMarqueeComplete() {
        if (!activity.marqueeText.isStopped()) {
            // Queued text replaces the current text between passes, and the queue is then emptied.
            if (activity.pendingMarqueeText.length() != 0) {
                // Hidden while the text is swapped so a half-updated frame is not shown.
                activity.marqueeText.setVisibility(View.GONE);
                activity.marqueeText.getText().toString();
                String s = activity.pendingMarqueeText;
                activity.marqueeText.setText("");
                activity.marqueeText.setText(s);
                activity.pendingMarqueeText = "";
                activity.marqueeText.setVisibility(View.VISIBLE);
                activity.marqueeText.invalidate();
            }
            // Scrolling restarts whether or not new text was swapped in.
            activity.marqueeText.startScroll();
        }
    }
}
