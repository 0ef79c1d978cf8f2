/*
 * Toggles playback of the tweet in PlazaFragment.curTweetItem on click: a playing tweet is
 * stopped, a paused one goes to pausePlay, and otherwise its length is shown in audioLenText
 * before its audio URL is played.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;

class AudioPlayToggleClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	AudioPlayToggleClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// With no current tweet there is nothing to toggle, so the click is ignored.
		if (PlazaFragment.curTweetItem == null) {
			return;
		}
		if (PlazaFragment.curTweetItem != null && PlazaFragment.isPlaying()) {
			fragment.stopPlay(true);
		} else if (PlazaFragment.curTweetItem != null && PlazaFragment.isPause()) {
			fragment.pausePlay();
		} else {

			fragment.audioLenText
					.setText(TimeUtil.formatAudioDuration(NumberParseUtil.parseLongWithFallback(PlazaFragment.curTweetItem.mTweet
							.getAudioLen(), 0)));
			fragment.playAudioUrl(PlazaFragment.curTweetItem.mTweet.getAudioUrl());
		}
	}
}
