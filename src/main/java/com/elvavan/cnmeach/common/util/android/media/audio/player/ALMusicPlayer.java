/*
 * Wraps an Android MediaPlayer so that one audio source (a raw resource, a URI or a file path) can
 * be played, paused, resumed and stopped, with MusicPlayerCallback notifications. Each constructor
 * records the source kind and prepares a player right away. Stopping, an error or a non-looping
 * completion releases the player and sets the field to null, and the next play prepares a new one
 * from the stored source. While audio plays, a ProgressTask posted on the handler steps the
 * progress counter once a second and reports it through the callback. The listener classes share
 * the package-private fields mediaPlayer, callback, handler, looping, progress and countDown with
 * this class.
 */
package com.elvavan.cnmeach.common.util.android.media.audio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;

public class ALMusicPlayer {

	enum MusicSourceType {
		AL_MUSIC_TYPE_STRING_PATH, AL_MUSIC_TYPE_URI, AL_MUSIC_TYPE_RAW_SOURCE
	}

	/**
	 * The play, pause and resume paths and both state queries treat this flag as "not ready":
	 * while it is true they do nothing or report false.
	 */
	public boolean isPreparing = false;

	private final int progressInterval = 1000;

	MediaPlayer mediaPlayer;
	MusicPlayerCallback callback;
	Handler handler;
	private Runnable progressTask;

	/**
	 * The resource constructor does not set this field, so it depends on this default.
	 */
	private MusicSourceType sourceType = MusicSourceType.AL_MUSIC_TYPE_RAW_SOURCE;

	private Context context;

	private String path;
	private Uri uri;
	private int resourceId;

	/**
	 * Kept so that a player prepared later, after a release, gets the same looping setting. The
	 * URI completion listener also reads it to decide whether to release.
	 */
	boolean looping;
	/**
	 * Tick value reported by ProgressTask. It starts at 1 when counting up, or at the duration in
	 * whole seconds when counting down.
	 */
	int progress = 0;
	boolean countDown = false;

	public ALMusicPlayer(Context context, int resourceId, MusicPlayerCallback callback) {
		this.callback = callback;
		this.context = context;
		this.resourceId = resourceId;
		this.handler = new Handler();
		this.progressTask = new ProgressTask(this);
		prepareFromResource(context, resourceId, callback);
	}

	public ALMusicPlayer(Context context, Uri uri, MusicPlayerCallback callback) {
		sourceType = MusicSourceType.AL_MUSIC_TYPE_URI;
		this.callback = callback;
		this.context = context;
		this.handler = new Handler();
		this.progressTask = new ProgressTask(this);
		this.uri = uri;
		prepareFromUri(context, uri, callback);
	}

	public ALMusicPlayer(Context context, String path, MusicPlayerCallback callback) {
		sourceType = MusicSourceType.AL_MUSIC_TYPE_STRING_PATH;
		this.callback = callback;
		this.context = context;
		this.progressTask = new ProgressTask(this);
		this.path = path;
		this.handler = new Handler();
		prepareFromPath(context, path, callback);
	}

	public void setCountDownRequest(boolean countDown) {
		this.countDown = countDown;
	}

	public void setCallback(MusicPlayerCallback callback) {
		this.callback = callback;
	}

	public void setPlayPath(String path) {
		this.path = path;
	}

	// The prepare methods store the player in the field; their return value is always null.
	private MediaPlayer prepareFromUri(Context context, Uri uri, MusicPlayerCallback musicCallback) {
		// MediaPlayer.create prepares synchronously and returns null on failure. The field then
		// stays null, no error callback is made, and a later play tries to prepare again.
		mediaPlayer = MediaPlayer.create(context, uri);

		if (null != mediaPlayer) {
			try {
				mediaPlayer.setLooping(looping);
				mediaPlayer.setOnCompletionListener(new CompletionListener(this));
				mediaPlayer.setOnErrorListener(new UriErrorListener(this));
			} catch (final Exception error) {
				error.printStackTrace();
				if (callback != null) {
					callback.onMusicError();
				}
			}
		}
		return null;
	}

	private MediaPlayer prepareFromResource(Context context, int resourceId, MusicPlayerCallback musicCallback) {
		mediaPlayer = MediaPlayer.create(context, resourceId);

		if (null != mediaPlayer) {
			try {
				mediaPlayer.setLooping(looping);
				mediaPlayer.setOnCompletionListener(new ResourceCompletionListener(this));
				mediaPlayer.setOnErrorListener(new ResourceErrorListener(this));
			} catch (final Exception error) {
				error.printStackTrace();
				if (callback != null) {
					callback.onMusicError();
				}
			}
		}
		return null;
	}

	private MediaPlayer prepareFromPath(Context context, String filePath, MusicPlayerCallback musicCallback) {
		// The path source goes through setDataSource and a synchronous prepare. A failure releases
		// the unprepared player and calls onMusicError.
		mediaPlayer = new MediaPlayer();

		try {
			File file = new File(filePath);
			// The stream is used only for its file descriptor. A missing file throws here and goes
			// to the catch.
			FileInputStream fis = new FileInputStream(file);
			mediaPlayer.setDataSource(fis.getFD());
			mediaPlayer.setLooping(looping);
			mediaPlayer.setOnPreparedListener(new PathPreparedListener(this));
			mediaPlayer.setOnCompletionListener(new PathCompletionListener(this));
			mediaPlayer.setOnErrorListener(new PathErrorListener(this));
			// prepare blocks until the data is ready, so a play right after construction can start
			// at once.
			mediaPlayer.prepare();
		} catch (final Exception error) {
			error.printStackTrace();
			releasePlayer();
			if (callback != null) {
				callback.onMusicError();
			}
		}

		return null;
	}

	public void play() {
		startPlayback();
	}

	public void play(boolean isSilence) {
		startSilently(isSilence);
	}

	public void resume() {
		resumePlayback();
	}

	/** A player is ready but not playing: it was paused (a stopped one has been released). */
	public boolean isPaused() {
		return mediaPlayer != null && !isPreparing && !mediaPlayer.isPlaying();
	}

	public boolean isPlaying() {
		if (mediaPlayer == null) {
			return false;
		}
		if (isPreparing) {
			return false;
		}

		return mediaPlayer.isPlaying();
	}

	/**
	 * Releases the player and then reports onMusicStop. stopNoCallback does the same release
	 * without the report.
	 */
	public void stop() {
		releasePlayer();
		if (callback != null) {
			callback.onMusicStop();
		}
	}

	public void stopNoCallback() {
		releasePlayer();
	}

	public void pause() {
		pausePlayback();
	}

	public int getMusicDuration() {
		if (mediaPlayer != null) {
			// The integer division happens before rounding, so the result is truncated to whole
			// seconds: 2500 ms gives 2.
			return Math.round(mediaPlayer.getDuration() / 1000);
		}
		return 0;
	}

	public int getCurrentPosition() {
		if (mediaPlayer != null) {
			// MediaPlayer positions are in milliseconds, unlike getMusicDuration, which returns
			// seconds.
			return Math.round(mediaPlayer.getCurrentPosition());
		}
		return 0;
	}

	public String getMusicPath() {
		String musicPath = null;

		// A resource source has no path, so it falls to the default branch and returns null.
		switch (sourceType) {
			case AL_MUSIC_TYPE_STRING_PATH:
				musicPath = path;
				break;
			case AL_MUSIC_TYPE_URI:
				musicPath = uri.getPath();
				break;
			default:
				break;
		}

		return musicPath;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
		// The live player is updated too, so the change takes effect during playback.
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(looping);
		}
	}

	public boolean isLooping() {
		// Reads the live player, so it reports false whenever no player exists, even if looping
		// was requested.
		if (mediaPlayer != null) {
			return mediaPlayer.isLooping();
		} else {
			return false;
		}
	}

	final void releasePlayer() {
		if (mediaPlayer != null) {
			// The finally block runs even after the catch returns. A stop that throws from a bad
			// state therefore still removes the progress ticks and resets, releases and nulls the
			// player.
			try {
				mediaPlayer.stop();
			} catch (final IllegalStateException error) {
				return;
			} finally {
				handler.removeCallbacks(progressTask);
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	private void startPlayback() {
		if (!isPlaying()) {
			// A player released by stop, an error or a completion is rebuilt here from the stored
			// source before starting.
			if (mediaPlayer == null) {
				switch (sourceType) {
					case AL_MUSIC_TYPE_STRING_PATH:
						prepareFromPath(context, path, callback);
						break;
					case AL_MUSIC_TYPE_URI:
						prepareFromUri(context, uri, callback);
						break;
					case AL_MUSIC_TYPE_RAW_SOURCE:
						prepareFromResource(context, resourceId, callback);
						break;
				}
			}

			if (mediaPlayer != null && !isPreparing) {
				mediaPlayer.start();
				if (callback != null) {
					callback.onMusicPlay();
				}
				
				// Progress restarts on every fresh play. With countDown set and a 90 s track, it
				// starts at 90 and ProgressTask reports 90, 89 and so on.
				progress = 1;
				if (countDown) {
					progress = getMusicDuration();
				}
				// Removing the task before posting keeps a single tick chain. Without it, a second
				// play would run two chains and count at double speed.
				handler.removeCallbacks(progressTask);
				handler.post(progressTask);
			}
		}
	}

	private void startSilently(boolean isSilence) {
		// Prepares and starts like play, but sends no onMusicPlay and posts no progress ticks.
		if (mediaPlayer == null) {
			switch (sourceType) {
				case AL_MUSIC_TYPE_STRING_PATH :
					prepareFromPath(context, path, callback);
					break;
				case AL_MUSIC_TYPE_URI :
					prepareFromUri(context, uri, callback);
					break;
				case AL_MUSIC_TYPE_RAW_SOURCE :
					prepareFromResource(context, resourceId, callback);
					break;
			}
		}

		if (mediaPlayer != null && !isPreparing) {
			mediaPlayer.start();
		}
	}

	private void pausePlayback() {
		if (mediaPlayer != null && !isPreparing) {
			// Acts only on a playing player, so onMusicPause is never sent twice in a row.
			// Progress keeps its value, so resume continues counting from it.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				handler.removeCallbacks(progressTask);

				if (callback != null) {
					callback.onMusicPause();
				}
			}
		}
	}

	private void resumePlayback() {
		if (mediaPlayer != null && !isPreparing) {
			if (null != mediaPlayer && !isPreparing) {
				// Unlike play, resume neither rebuilds a released player nor resets progress, and
				// it calls start even when the player is already playing.
				mediaPlayer.start();
				if (callback != null) {
					callback.onMusicPlay();
				}
				handler.removeCallbacks(progressTask);
				handler.post(progressTask);
			}
		}
	}
}
