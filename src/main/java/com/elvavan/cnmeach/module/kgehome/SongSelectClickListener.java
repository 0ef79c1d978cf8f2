package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

import net.dalrira.KgePersonalForSongInfo;

/**
 * Marks this history song as selected before showing the flower popup, so later actions apply to
 * this song.
 */
class SongSelectClickListener implements View.OnClickListener {
    final KgeHomeActivity.HistorySongAdapter adapter;
    final KgePersonalForSongInfo song;

    SongSelectClickListener(KgeHomeActivity.HistorySongAdapter adapter, KgePersonalForSongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.selectedHistorySong = song;
        adapter.activity.showHistoryFlowerPopup(view);
    }
}
