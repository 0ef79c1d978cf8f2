package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

import net.dalrira.KgePersonalForSongInfo;

/**
 * Marks this history song as the praise target, so the praise result can update its count, then
 * praises it with the org and jid from the history profile.
 */
class SongFlowerClickListener implements View.OnClickListener {
    final KgeHomeActivity.HistorySongAdapter adapter;
    final KgePersonalForSongInfo song;

    SongFlowerClickListener(KgeHomeActivity.HistorySongAdapter adapter, KgePersonalForSongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedHistorySong = song;
        adapter.activity.sendPraiseBroadcast(song.getSongId(),
                adapter.activity.historyPersonalInfo.getUserOrgId(),
                adapter.activity.historyPersonalInfo.getUserJid());
    }
}
