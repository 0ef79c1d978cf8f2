/*
 * Sets the item's current tweet from the clicked view's tag, starts audio playback, then sets the
 * item's position.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class SweetAudioPlayPositionClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Tweet tweet;
    
    SweetAudioPlayPositionClickListener(PlazaSweetListItem item, Tweet tweet) {
        this.item = item;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a Tweet. Playback uses the constructor's tweet URL, and position is
        // assigned only after playUrl returns.
        item.mTweet = (Tweet)v.getTag();
        item.mTweet.getId();
        item.playUrl(this.tweet.getAudioUrl());
        item.position = 10086;
    }
}
