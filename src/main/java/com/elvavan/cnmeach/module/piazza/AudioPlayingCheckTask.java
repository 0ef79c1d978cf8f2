/*
 * Checks whether the tweet whose audio is playing lies in a range of the plaza list, and shows or
 * hides the playing-item control on the view's audio button layout to match.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.view.ViewHelper;

import java.util.Vector;

class AudioPlayingCheckTask implements Runnable{

	final CopyOfPlazaaaaView plazaView;
	final int startIndex;
	final int endIndex;

	AudioPlayingCheckTask(CopyOfPlazaaaaView plazaView, int startIndex, int endIndex){
		this.plazaView = plazaView;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public void run() {
		if (plazaView.adapter == null || plazaView.adapter.getDataTweets() == null) return;
		// Copies the adapter's tweets into a snapshot so the scan reads a fixed list; endIndex is
		// exclusive and must not exceed the snapshot's size.
		Vector<Tweet> lstDataTweets = new Vector<Tweet>();
		lstDataTweets.addAll(plazaView.adapter.getDataTweets());
		// Look for the tweet whose audio is currently playing within the given range
		for (int i = startIndex; i < endIndex; i++) {
			Tweet tweet = lstDataTweets.get(i);
			if (tweet != null && !TextUtils.isEmpty(CopyOfPlazaaaaView.audioUrl) && CopyOfPlazaaaaView.audioUrl.equals(tweet.getAudioUrl())) {
				ViewHelper.onPlayingItemVisible(plazaView.audioButtonLayout);
				return;
			}
		}
		ViewHelper.onPlayingItemHidden(plazaView.audioButtonLayout);
	}
}
