// Stand-in for the video view of the ijkplayer sample (not served by any registry; the app carries
// it under com.talrera.ijkplayer): a black frame that takes the stream path and the play, stop and
// background calls. There is no native player here, so nothing is decoded or shown and no player
// info is reported.
package com.talrera.ijkplayer.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) {
    }

    public void start() {
    }

    public void stopPlayback() {
    }

    public void release(boolean clearTargetState) {
    }

    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    public void enterBackground() {
    }

    public void stopBackgroundPlay() {
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
    }
}
