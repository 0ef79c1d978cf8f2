/*
 * Each click passes the constructor's tweet to the item's handler as message 11.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class TweetMsg11RepeatClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Tweet tweet;
    
    TweetMsg11RepeatClickListener(PlazaSweetListItem item, Tweet tweet) {
        this.item = item;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 11;
        msg.obj = this.tweet;
        // dispatchMessage runs the handler inline on this thread. The tweet stays fixed for the
        // listener's lifetime.
        item.mHandler.dispatchMessage(msg);
    }
}
