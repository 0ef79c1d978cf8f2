/*
 * On click, hands the tweet given at construction to the item's handler as message 11.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class TweetMsg11ClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Tweet tweet;
    
    TweetMsg11ClickListener(PlazaSweetListItem item, Tweet tweet) {
        this.item = item;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 11;
        msg.obj = this.tweet;
        // dispatchMessage calls handleMessage directly rather than queueing, so the handler
        // finishes before onClick returns.
        item.mHandler.dispatchMessage(msg);
    }
}
