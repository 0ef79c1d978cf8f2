/*
 * Marks this row's song as the activity's selected song, then broadcasts a praise for it.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

import net.dalrira.KgePersonalForSongInfo;

class SongActionClickListener implements View.OnClickListener {
    final KgeHomeActivity.CurrentSongAdapter holder;
    final KgePersonalForSongInfo songInfo;

    SongActionClickListener(KgeHomeActivity.CurrentSongAdapter holder, KgePersonalForSongInfo songInfo) {
        this.holder = holder;
        this.songInfo = songInfo;
    }

    @Override
    public void onClick(View view) {
        holder.activity.selectedCurrentSong = songInfo;

        // The praise carries the song id along with the org id and jid read from the activity's
        // currentPersonalInfo, so that field must be set before any row is tapped.
        holder.activity.sendPraiseBroadcast(
                songInfo.getSongId(), 
                holder.activity.currentPersonalInfo.getUserOrgId(), 
                holder.activity.currentPersonalInfo.getUserJid()
        );
    }
}
