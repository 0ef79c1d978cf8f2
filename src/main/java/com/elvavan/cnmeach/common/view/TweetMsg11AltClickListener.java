/*
 * Sends the tweet fixed at construction to the item's handler as message 11 on each click.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class TweetMsg11AltClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Tweet tweet;
    
    TweetMsg11AltClickListener(PlazaSweetListItem item, Tweet tweet) {
        this.item = item;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        // The message is dispatched synchronously, so the handler runs inside this click. The
        // tweet is the constructor's, not the view's tag.
        Message msg = new Message();
        msg.what = 11;
        msg.obj = this.tweet;
        item.mHandler.dispatchMessage(msg);
    }
}
