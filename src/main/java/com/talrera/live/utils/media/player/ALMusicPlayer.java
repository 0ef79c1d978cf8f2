/*
 * Plays one track at a time from a file path, a URI or a raw resource through the single
 * MediaPlayer held in mediaPlayer. Each play(...) releases the old player, records the source in
 * sourceType along with its path, URI or id, then builds and starts it; startTracking and
 * startPlayback rebuild from that record whenever mediaPlayer is null. The listener classes and
 * ProgressTicker share these fields: they release the player on completion or error and report to
 * callback, while progress ticks once a second on a main-looper handler.
 */
package com.talrera.live.utils.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class ALMusicPlayer {
    Context context;
    Handler handler;
    MediaPlayer mediaPlayer;

    enum MusicSourceType {
        AL_MUSIC_TYPE_STRING_PATH,
        AL_MUSIC_TYPE_URI, AL_MUSIC_TYPE_RAW_SOURCE,
    }

    private final int progressIntervalMs = 1000;

    PlayerCallback callback;
    /**
     * While this is true, isPlaying, start, pause and resume all leave the player alone;
     * PreparedListener clears it.
     */
    public boolean isPreparing = false;
    Uri uri;
    private String musicPath;
    /**
     * Applied to each new player when it is built; the completion listeners release the player
     * only when this is false.
     */
    boolean looping;
    private int rawResourceId;

    MusicSourceType sourceType = MusicSourceType.AL_MUSIC_TYPE_STRING_PATH;

    /**
     * The next value ProgressTicker reports. startTracking resets it, while pause and resume leave
     * it alone so the count carries on.
     */
    int elapsedSeconds = 0;
    boolean countDown = false;

    private Runnable progressTicker = new ProgressTicker(this);

    public ALMusicPlayer(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public void setCountDownRequest(boolean isCountdown) {
        this.countDown = isCountdown;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Leaves its result in mediaPlayer and always returns null. MediaPlayer.create prepares
     * synchronously and returns null on failure, which leaves mediaPlayer null without any
     * callback.
     */
    public MediaPlayer build(Context context, Uri uri, final PlayerCallback callback) {

        mediaPlayer = MediaPlayer.create(context, uri);

        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(looping);
                mediaPlayer
                        .setOnCompletionListener(new UriCompletionListener(ALMusicPlayer.this));
                mediaPlayer
                        .setOnErrorListener(new UriErrorListener(ALMusicPlayer.this));
            } catch (Exception e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onError();
                }
            }
        }

        return null;
    }

    public MediaPlayer build(Context context, int resId, final PlayerCallback callback) {
        mediaPlayer = MediaPlayer.create(context, resId);

        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(looping);
                mediaPlayer.setOnCompletionListener(new ResourceCompletionListener(
                        ALMusicPlayer.this));
                mediaPlayer.setOnErrorListener(new ResourceErrorListener(ALMusicPlayer.this));
            } catch (Exception e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onError();
                }
            }
        }

        return null;
    }

    /**
     * Prepares synchronously; if setDataSource or prepare fails, the half-built player is released
     * and onError is reported.
     */
    public MediaPlayer build(String musicPath) {
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnPreparedListener(new PreparedListener(ALMusicPlayer.this));
            mediaPlayer.setOnCompletionListener(new PathCompletionListener(ALMusicPlayer.this));
            mediaPlayer.setOnErrorListener(new PathErrorListener(ALMusicPlayer.this));
            mediaPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            if (callback != null) {
                callback.onError();
            }
        }

        return null;
    }

    /**
     * Releasing first also removes the old progress ticker before the new source starts.
     */
    public void play(String musicPath) {

        releasePlayer();

        this.musicPath = musicPath;
        sourceType = MusicSourceType.AL_MUSIC_TYPE_STRING_PATH;

        build(musicPath);
        startTracking();

    }

    /**
     * Returns at once, because UriPlayTask releases, builds and starts the player on a new thread,
     * so onStarted arrives on that thread.
     */
    public void play(Uri uri) {
        // Load and start on a background thread
        new Thread(new UriPlayTask(ALMusicPlayer.this, uri)).start();
    }

    /**
     * Records the raw resource as the source, so a later rebuild in startTracking or
     * startPlayback uses it.
     */
    public void play(int rawResId) {
        releasePlayer();

        this.rawResourceId = rawResId;
        sourceType = MusicSourceType.AL_MUSIC_TYPE_RAW_SOURCE;

        build(context, rawResId, null);
        startTracking();

    }

    /**
     * Starts playback without calling onStarted or posting the progress ticker, unlike resume and
     * the play methods that take a source.
     */
    public void play(boolean autoStart) {
        startPlayback(autoStart);
    }

    public void resume() {
        resumePlayback();
    }

    public boolean isPlaying() {
        if (mediaPlayer != null && !isPreparing) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Reports onCompleted, the same event a natural finish sends; stopNoCallback releases without
     * any callback.
     */
    public void stop() {
        releasePlayer();

        if (callback != null) {
            callback.onCompleted();
        }
    }

    public void stopNoCallback() {
        releasePlayer();
    }

    public void pause() {
        pausePlayback();
    }

    /**
     * Length in whole seconds; the integer division truncates, so 185,900 ms gives 185. Returns 0
     * when there is no player.
     */
    public int getMusicDuration() {

        if (mediaPlayer != null) {
            return Math.round(mediaPlayer.getDuration() / 1000);
        }
        return 0;
    }

    /**
     * In milliseconds, unlike getMusicDuration, which is in seconds.
     */
    public int getCurrentPosition() {

        if (mediaPlayer != null) {

            return Math.round(mediaPlayer.getCurrentPosition());
        }

        return 0;
    }

    /**
     * A raw resource has no path, so that source type yields null.
     */
    public String getMusicPath() {

        switch (sourceType) {

            case AL_MUSIC_TYPE_STRING_PATH:
                return musicPath;

            case AL_MUSIC_TYPE_URI:
                return uri.getPath();

            default:
                return null;
        }

    }

    public void setLooping(boolean value) {
        this.looping = value;

        if (mediaPlayer != null) {
            mediaPlayer.setLooping(this.looping);
        }

    }

    /**
     * Reads the live player, so it returns false after release even when looping is set.
     */
    public boolean isLooping() {
        if (mediaPlayer != null) {
            return mediaPlayer.isLooping();
        }
        return false;
    }

    /**
     * stop throws IllegalStateException in states where it is not allowed. The finally block still
     * removes the ticker, resets, releases and nulls the field, so callers can rely on mediaPlayer
     * being null afterwards. The source fields are kept for a rebuild.
     */
    final void releasePlayer() {

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // ignored; the player is released below
            } finally {
                handler.removeCallbacks(progressTicker);

                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    /**
     * Does nothing while already playing. Removing the ticker before posting it keeps at most one
     * ticker queued.
     */
    final void startTracking() {
        if (!isPlaying()) {
            if (mediaPlayer == null) {
                switch (sourceType) {
                    case AL_MUSIC_TYPE_STRING_PATH:
                        build(musicPath);
                        break;

                    case AL_MUSIC_TYPE_URI:
                        build(context, uri, callback);
                        break;

                    case AL_MUSIC_TYPE_RAW_SOURCE:
                        build(context, rawResourceId, callback);
                        break;

                    default:
                        break;
                }
            }

            if (mediaPlayer != null && !isPreparing) {

                mediaPlayer.start();

                if (callback != null) {
                    callback.onStarted();
                }

                // Counting up starts at 1 and counting down starts at the length, so a 185 s track
                // reports 185, 184 and onward.
                elapsedSeconds = 1;
                if (countDown) {
                    elapsedSeconds = getMusicDuration();
                }

                handler.removeCallbacks(progressTicker);
                handler.post(progressTicker);
            }
        }
    }

    private void startPlayback(boolean autoStart) {
        if (mediaPlayer == null) {
            switch (sourceType) {
                case AL_MUSIC_TYPE_STRING_PATH:
                    build(musicPath);
                    break;

                case AL_MUSIC_TYPE_URI:
                    build(context, uri, callback);
                    break;

                case AL_MUSIC_TYPE_RAW_SOURCE:
                    build(context, rawResourceId, callback);
                    break;

                default:
                    break;
            }
        }

        if (mediaPlayer != null && !isPreparing) {
            mediaPlayer.start();

        }
    }

    /**
     * Acts only on a player that is playing; removing the ticker freezes elapsedSeconds so resume
     * continues from it.
     */
    private void pausePlayback() {
        if (mediaPlayer != null && !isPreparing && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTicker);

            if (callback != null) {
                callback.onPaused();
            }
        }
    }

    /**
     * Starts only the existing player, so after release or completion it does nothing.
     */
    private void resumePlayback() {
        if (mediaPlayer != null && !isPreparing) {
            if (mediaPlayer != null && !isPreparing) {
                mediaPlayer.start();

                if (callback != null) {
                    callback.onStarted();
                }

                handler.removeCallbacks(progressTicker);
                handler.post(progressTicker);
            }
        }
    }

	public void setSourceType(MusicSourceType sourceType) {
		this.sourceType = sourceType;
	}
}
