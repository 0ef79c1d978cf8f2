/*
 * Handles the voice play button, whose view tag holds the message to play. If a chat-list message
 * is tracked in state 1, 2 or 3, its playback is stopped and the message is reset and cleared.
 * With nothing tracked, an existing player is toggled and the method returns early: playing
 * pauses, preparing stops, paused resumes. Otherwise the tagged message's voice file is prepared
 * and played.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.R;

import net.dalrira.WeddingChatMsgInfo;

class VoicePlayClickListener implements View.OnClickListener {

	final WeddingHallActivity activity;

	VoicePlayClickListener(WeddingHallActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		WeddingChatMsgInfo currentPlayingObject = (WeddingChatMsgInfo) v.getTag();
		activity.resetVoiceViews();

		if (activity.currentPlayingMsg != null) {
			switch (activity.currentPlayingMsg.getAudioState()) {
			case 1:
			case 2:
			case 3:
				if (activity.audioPlayer != null) {
					activity.stoppedByUser = true;
					activity.audioPlayer.stop();
				}
				activity.currentPlayingMsg.setPlaying(false);
				activity.currentPlayingMsg.setAudioState(0);
				activity.chatAdapter.notifyDataSetChanged();
				activity.currentPlayingMsg = null;
				break;
			default:
				break;
			}
		} else {
			if (activity.audioPlayer != null) {
				if (activity.audioPlayer.isPlaying()) {
					activity.audioPlayer.pause();
					activity.setVoiceIcon(R.drawable.plaza_icon_playing);
					return;
				} else if (activity.audioPlayer.isPreparing) {
					activity.stoppedByUser = true;
					activity.audioPlayer.stop();
					return;
				} else if (activity.audioPlayer.isPaused()) {
					activity.audioPlayer.resume();
					return;
				}
			}
		}

		// Reached after a tracked message was reset, when the tracked message was in another
		// state, or when no player was busy.
		activity.voiceButtonPlaying = true;
		activity.prepareAudioPlayer(currentPlayingObject.getVoiceFileId());
		activity.audioPlayer.setCallback(activity.audioPlayerListener);
		activity.audioPlayer.play();
	}
}
