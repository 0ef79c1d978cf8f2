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

    private String path;
    private boolean playing;
    private IMediaPlayer.OnInfoListener infoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        playing = path != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
    }

    /** Lets go of the player; clearTargetState also forgets what was to be played. */
    public void release(boolean clearTargetState) {
        playing = false;
        if (clearTargetState)
            path = null;
    }

    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    public void enterBackground() {
    }

    public void stopBackgroundPlay() {
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }
}
