/*
 * Stores this row's song as the activity's selected song first, then asks the activity to show its
 * flower popup for the tapped view, so any code reading selectedCurrentSong at that point sees
 * this row's song.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

import net.dalrira.KgePersonalForSongInfo;

class SelectSongClickListener implements View.OnClickListener {
    final KgeHomeActivity.CurrentSongAdapter holder;
    final KgePersonalForSongInfo songInfo;

    SelectSongClickListener(KgeHomeActivity.CurrentSongAdapter holder, KgePersonalForSongInfo songInfo) {
        this.holder = holder;
        this.songInfo = songInfo;
    }

    @Override
    public void onClick(View view) {
        holder.activity.selectedCurrentSong = songInfo;
        holder.activity.showCurrentFlowerPopup(view);
    }
}
