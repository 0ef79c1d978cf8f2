/*
 * Updates one list item's audio controls when playback starts, but only if no tweet is current or
 * the current tweet has this item's audio URL. It then either restarts a loading animation or
 * shows a stop icon.
 */
package com.elvavan.cnmeach.common.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

final class AudioStateRunnable implements Runnable {
    private final PlazaSweetListItem item;
    
    AudioStateRunnable(PlazaSweetListItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        // Matching by audio URL, not by item, lets a recycled row showing the same audio still
        // update. A missing current item or tweet also counts as a match.
        if (PlazaFragment.curTweetItem == null 
                || PlazaFragment.curTweet == null
                || PlazaFragment.curTweet.getAudioUrl()
                    .equals(item.mTweet.getAudioUrl())) {
            // Stops whatever animation the item held before, so the old drawable does not keep
            // running once the background is replaced below.
            item.loadingAnimation.stop();
            if (item.showLoadingOnPlay) {
                item.loading.setBackgroundResource(R.anim.plaza_audio_loading);
                item.loading.setVisibility(View.VISIBLE);
                // The AnimationDrawable is read again from the background because
                // setBackgroundResource installed a new drawable, and the previous reference would
                // point at the stale one.
                item.loadingAnimation = (AnimationDrawable) item.loading.getBackground();
                item.loadingAnimation.start();
                item.voice_intro_buttom.setVisibility(View.GONE);
            } else {
                item.setPlayButtonBackground(R.drawable.plaza_icon_stop);
            }
        }
    }
}
