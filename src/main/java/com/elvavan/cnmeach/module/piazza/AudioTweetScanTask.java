/*
 * Hides the plaza animation container when PlazaFragment.audioUrl matches a tweet from startIndex
 * (inclusive) to endIndex (exclusive), and shows it otherwise. It does nothing when the adapter or
 * its tweet list is null.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.view.ViewHelper;

import java.util.Vector;

class AudioTweetScanTask implements Runnable {
    final PlazaFragment plazaFragment;
    final int startIndex;
    final int endIndex;

    AudioTweetScanTask(PlazaFragment fragment, int startIndex, int endIndex) {
        this.plazaFragment = fragment;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        if(this.plazaFragment.tweetAdapter != null && this.plazaFragment.tweetAdapter.getDataTweets() != null) {
            Vector tweets = new Vector();
            // The copy gives the loop a fixed list; endIndex must not exceed its size, or
            // Vector.get throws.
            tweets.addAll(this.plazaFragment.tweetAdapter.getDataTweets());

            // Hide the container when the playing audio belongs to a tweet in the given range
            for(int index = this.startIndex; index < this.endIndex; ++index) {
                Tweet tweet = (Tweet)tweets.get(index);
                if(tweet != null && !TextUtils.isEmpty(PlazaFragment.audioUrl) && PlazaFragment.audioUrl.equals(tweet.getAudioUrl())) {
                    ViewHelper.hideView(this.plazaFragment.animContainer);
                    return;
                }
            }

            ViewHelper.showView(this.plazaFragment.animContainer);
        }
    }
}
