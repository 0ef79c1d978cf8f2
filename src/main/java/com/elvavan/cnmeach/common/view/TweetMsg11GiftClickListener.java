/*
 * Dispatches message 11 carrying the tweet bound at construction to the list item's handler when
 * clicked.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class TweetMsg11GiftClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Tweet tweet;
    
    TweetMsg11GiftClickListener(PlazaSweetListItem item, Tweet tweet) {
        this.item = item;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 11;
        msg.obj = this.tweet;
        // Handled immediately on the click thread, without queueing. Rebinding the item does not
        // change which tweet is sent.
        item.mHandler.dispatchMessage(msg);
    }
}
