/*
 * Handles a play-button tap in the current song list, moving the tapped song through the audio
 * states noted below. It first stops the history player and detaches its callback. It then
 * compares the song with currentPlayingSong by song id to pause, resume, restart or switch songs.
 * When the song ends in the playing state, it rebuilds the current player for the song URL,
 * attaches the activity as callback and starts playback, with a toast when ring mode is off.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.KgePersonalForSongInfo;

// Audio states: 0 stopped, 1 preparing, 2 playing, 3 paused
class SongPlayAltClickListener implements View.OnClickListener {
    final KgeHomeActivity activity;

    SongPlayAltClickListener(KgeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.historyAudioPlayer != null) {
            activity.historyAudioPlayer.stop();
            activity.setHistoryAudioState(0);
            activity.historyAudioPlayer.setCallback(null);
        }
        // The tapped view's tag must hold the song. A song with an empty URL does nothing further,
        // although the history player has already been stopped.
        KgePersonalForSongInfo song = (KgePersonalForSongInfo) view.getTag();
        if (!TextUtils.isEmpty(song.getSongUrl())) {
            if (activity.currentPlayingSong != null) {
                if (song.getSongId().equals(activity.currentPlayingSong.getSongId())) {
                    // The switch reads the state of the stored song object. The tapped instance
                    // with the same id receives the new state and then replaces it.
                    switch (activity.currentPlayingSong.getAudioState()) {
                        // Playing: pause and return early, skipping the player rebuild below.
                        case 2:
                            if (activity.currentAudioPlayer != null) {
                                activity.currentAudioPlayer.pause();
                            }
                            song.setAudioState(3);
                            activity.currentPlayingSong = song;
                            activity.currentAdapter.notifyDataSetChanged();
                            return;
                        // Stopped: mark the song as playing and continue to the rebuild below.
                        case 0:
                            song.setAudioState(2);

                            break;
                        // Paused: resume the existing player rather than building a new one.
                        case 3:
                            if (activity.currentAudioPlayer != null) {
                                activity.currentAudioPlayer.resume();
                            }
                            song.setAudioState(2);
                            activity.currentPlayingSong = song;
                            activity.currentAdapter.notifyDataSetChanged();
                            return;
                        // Preparing: stop the player and leave the song in state 0. The flag below
                        // then stays false and nothing restarts, so a second tap starts the song
                        // from state 0.
                        case 1:
                            if (activity.currentAudioPlayer != null) {
                                activity.currentAudioPlayer.stop();
                            }
                            song.setAudioState(0);
                    }
                } else {
                    // A different song was playing: stop the player, reset the old song to stopped
                    // and mark the tapped one as playing.
                    if (activity.currentAudioPlayer != null) {
                        activity.currentAudioPlayer.stop();
                    }
                    activity.currentPlayingSong.setAudioState(0);
                    song.setAudioState(2);
                }
            } else {
                // No song has played yet: the playing flag is toggled and the state is set to 2.
                song.setPlaying(!song.isPlaying());
                song.setAudioState(2);
            }
            // The flag decides whether the current-list player is prepared and started. It is set
            // only when the song ended up in state 2.
            activity.currentAudioPrepared = false;
            if (song.getAudioState() == 2) {
                activity.currentProgressText = "";
                activity.currentAudioPrepared = true;
            }
            activity.currentAdapter.notifyDataSetChanged();
            // Assigned after the adapter refresh and before playback, so later taps compare
            // against this song.
            activity.currentPlayingSong = song;
            if (activity.currentAudioPrepared) {
                activity.playCurrentAudio(song.getSongUrl());
                // The callback is set after playCurrentAudio, because it replaces
                // currentAudioPlayer. The activity itself acts as the callback.
                activity.currentAudioPlayer.setCallback(activity);
                activity.currentAudioPlayer.play();
                if (!App.isRingModeEnable) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.TxtSlientModeNotice));
                }
            }
        }
    }
}
