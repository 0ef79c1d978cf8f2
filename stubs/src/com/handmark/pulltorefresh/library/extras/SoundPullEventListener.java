// Stand-in for the Android-PullToRefresh library (com.handmark; served only as an apklib, no jar):
// plays a sound when a pull reaches a state it has a sound for.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.EnumMap;
import java.util.Map;

public class SoundPullEventListener<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

    private final Context context;
    private final Map<PullToRefreshBase.State, Integer> sounds = new EnumMap<PullToRefreshBase.State, Integer>(
            PullToRefreshBase.State.class);
    private MediaPlayer player;

    public SoundPullEventListener(Context context) {
        this.context = context;
    }

    public void addSoundEvent(PullToRefreshBase.State event, int resId) {
        sounds.put(event, resId);
    }

    @Override
    public void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.State state,
            PullToRefreshBase.Mode direction) {
        Integer resId = sounds.get(state);
        if (resId == null)
            return;
        if (player != null)
            player.release();
        player = MediaPlayer.create(context, resId);
        if (player != null)
            player.start();
    }
}
