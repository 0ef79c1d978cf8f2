/*
 * Records the clicked view's tweet as the item's current tweet, then starts audio playback.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class SweetAudioPlayClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Tweet tweet;
    
    SweetAudioPlayClickListener(PlazaSweetListItem item, Tweet tweet) {
        this.item = item;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold a Tweet, or the cast throws. The URL played comes from the
        // tweet fixed at construction, not from the tag.
        item.mTweet = (Tweet)v.getTag();
        item.mTweet.getId();
        item.playUrl(this.tweet.getAudioUrl());
    }
}
