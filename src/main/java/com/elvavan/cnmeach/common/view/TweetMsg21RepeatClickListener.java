/*
 * Hands the tweet bound at construction to the list item's handler as message 21 on click.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class TweetMsg21RepeatClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Tweet tweet;
    
    TweetMsg21RepeatClickListener(PlazaSweetListItem item, Tweet tweet) {
        this.item = item;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 21;
        msg.obj = this.tweet;
        // The handler is called directly on this thread, so it completes within the click. The
        // tweet is the one captured when the listener was created.
        item.mHandler.dispatchMessage(msg);
    }
}
