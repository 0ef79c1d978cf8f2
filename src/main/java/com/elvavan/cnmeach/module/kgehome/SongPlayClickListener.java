/*
 * Handles a play-button tap in the history song list, working like the current-list handler but on
 * the history fields. It first stops the current-list player and detaches its callback. It then
 * steps the tapped song through the states noted below against historyPlayingSong. Playing pauses
 * and paused resumes, both returning early. Stopped, or a different song, leads to a new history
 * player for the URL with historyAudioListener as callback. Preparing stops the player and leaves
 * the song stopped.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.KgePersonalForSongInfo;

// Audio states: 0 stopped, 1 preparing, 2 playing, 3 paused
class SongPlayClickListener implements View.OnClickListener {
    final KgeHomeActivity activity;

    SongPlayClickListener(KgeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentAudioPlayer != null) {
            activity.currentAudioPlayer.stop();
            activity.setCurrentAudioState(0);
            activity.currentAudioPlayer.setCallback(null);
        }
        // The tag must hold the song. An empty URL ends the click after the current-list player
        // has already been stopped.
        KgePersonalForSongInfo song = (KgePersonalForSongInfo) view.getTag();
        if (!TextUtils.isEmpty(song.getSongUrl())) {
            if (activity.historyPlayingSong != null) {
                if (song.getSongId().equals(activity.historyPlayingSong.getSongId())) {
                    // Compared by song id, so a different list instance of the same song counts as
                    // the same song. The tapped instance takes the new state.
                    switch (activity.historyPlayingSong.getAudioState()) {
                        // Playing: pause and return early, before the player rebuild below.
                        case 2:
                            if (activity.historyAudioPlayer != null) {
                                activity.historyAudioPlayer.pause();
                            }
                            song.setAudioState(3);
                            activity.historyPlayingSong = song;
                            activity.historyAdapter.notifyDataSetChanged();
                            return;
                        case 0:
                            song.setAudioState(2);

                            break;
                        // Paused: resume the existing history player rather than building a new
                        // one.
                        case 3:
                            if (activity.historyAudioPlayer != null) {
                                activity.historyAudioPlayer.resume();
                            }
                            song.setAudioState(2);
                            activity.historyPlayingSong = song;
                            activity.historyAdapter.notifyDataSetChanged();
                            return;
                        // Preparing: stop the player and leave the song in state 0, so no new
                        // player is started by this tap.
                        case 1:
                            if (activity.historyAudioPlayer != null) {
                                activity.historyAudioPlayer.stop();
                            }
                            song.setAudioState(0);
                    }
                } else {
                    // A different song was playing: stop it, reset its state and mark the tapped
                    // song as playing.
                    if (activity.historyAudioPlayer != null) {
                        activity.historyAudioPlayer.stop();
                    }
                    activity.historyPlayingSong.setAudioState(0);
                    song.setAudioState(2);
                }
            } else {
                // No song has played yet: the playing flag is toggled and the state is set to 2.
                song.setPlaying(!song.isPlaying());
                song.setAudioState(2);
            }
            // Only state 2 sets the flag, which then triggers a fresh player below. Progress text
            // is cleared so that no old position shows.
            activity.historyAudioPrepared = false;
            if (song.getAudioState() == 2) {
                activity.historyProgressText = "";
                activity.historyAudioPrepared = true;
            }
            activity.historyAdapter.notifyDataSetChanged();
            // Assigned before playback starts, so the next tap compares against this song.
            activity.historyPlayingSong = song;
            if (activity.historyAudioPrepared) {
                activity.playHistoryAudio(song.getSongUrl());
                // The callback is set after playHistoryAudio, because it replaces
                // historyAudioPlayer.
                activity.historyAudioPlayer.setCallback(activity.historyAudioListener);
                activity.historyAudioPlayer.play();
                if (!App.isRingModeEnable) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.TxtSlientModeNotice));
                }
            }
        }
    }
}
