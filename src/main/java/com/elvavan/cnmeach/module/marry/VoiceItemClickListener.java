/*
 * Handles a tap on a voice message whose view tag holds its WeddingChatMsgInfo. It first stops any
 * playback started by the voice button, then uses the audio state of currentPlayingMsg to choose
 * whether to stop, pause, resume or start. The tapped message always ends up as currentPlayingMsg.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import net.dalrira.WeddingChatMsgInfo;

class VoiceItemClickListener implements View.OnClickListener {

	final WeddingHallActivity activity;

	VoiceItemClickListener(WeddingHallActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		WeddingChatMsgInfo currentPlayingObject = (WeddingChatMsgInfo) v.getTag();
		activity.resetVoiceViews();

		if (activity.voiceButtonPlaying) {
			if (activity.audioPlayer != null) {
				activity.stoppedByUser = true;
				activity.audioPlayer.stop();
			}
		}

		// Cleared whether or not a stop took place, so the voice-button playback no longer counts
		// as active.
		activity.voiceButtonPlaying = false;

		if (activity.currentPlayingMsg != null) {
			if (currentPlayingObject.getMsgId().equals(activity.currentPlayingMsg.getMsgId())) {
				// Same message tapped again: 1 stops and becomes 0 with no playback, 0 becomes 2
				// and is played below, 2 pauses to 3, and 3 resumes to 2. The last two return
				// early without reloading audio.
				switch (activity.currentPlayingMsg.getAudioState()) {
				case 1:
					if (activity.audioPlayer != null) {
						activity.audioPlayer.stop();
					}
					currentPlayingObject.setAudioState(0);
					break;
				case 0:
					currentPlayingObject.setAudioState(2);
					break;
				case 2:
					if (activity.audioPlayer != null) {
						activity.audioPlayer.pause();
					}
					currentPlayingObject.setAudioState(3);
					activity.currentPlayingMsg = currentPlayingObject;
					activity.chatAdapter.notifyDataSetChanged();
					return;
				case 3:
					if (activity.audioPlayer != null) {
						activity.audioPlayer.resume();
					}
					currentPlayingObject.setAudioState(2);
					activity.currentPlayingMsg = currentPlayingObject;
					activity.chatAdapter.notifyDataSetChanged();
					return;
				default:
					break;
				}
			} else {
				// A different message: the old one is stopped and reset to 0, and the tapped one
				// is set to 2 so that it gets played.
				if (activity.audioPlayer != null) {
					activity.stoppedByUser = true;
					activity.audioPlayer.stop();
				}
				activity.currentPlayingMsg.setAudioState(0);
				currentPlayingObject.setAudioState(2);
			}
		} else {
			// No message is tracked yet, so the playing flag is toggled and the message goes to
			// state 2.
			currentPlayingObject.setPlaying(currentPlayingObject.isPlaying() ? false : true);
			currentPlayingObject.setAudioState(2);
		}

		activity.startPlayback = false;

		// Only state 2 leads to playback; audioTime is emptied before a new playback.
		if (currentPlayingObject.getAudioState() == 2) {
			activity.audioTime = "";
			activity.startPlayback = true;
		}
		activity.chatAdapter.notifyDataSetChanged();

		activity.currentPlayingMsg = currentPlayingObject;

		if (activity.startPlayback) {
			// prepareAudioPlayer must run first, because setCallback and play are called on
			// activity.audioPlayer straight afterwards.
			activity.prepareAudioPlayer(currentPlayingObject.getVoiceFileId());
			activity.audioPlayer.setCallback(activity.audioPlayerListener);
			activity.audioPlayer.play();
		}
	}
}
