/*
 * Plays audio from a file path, a Uri or a raw resource, holding one Android MediaPlayer at a
 * time. Each play call releases the current player, records the new source and its type, and then
 * build creates a player and starts asynchronous preparation. startPlayback, pause and resume act
 * only when a player exists and isPreparing is false. Completion, errors and stop release the
 * player and report through the callback. A progress runnable is posted on a main-looper handler
 * at each start or resume and removed on pause or release.
 */
package com.talrera.lib.media.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

public class MusicPlayer implements MusicPlayerApi {
	MediaPlayer mediaPlayer;
	private Context context;
	private boolean looping;
	private String sourcePath;
	private int rawResourceId;
	private Uri uri;
	private final int progressInterval = 1000;

	public boolean isPreparing = false;
	Handler handler;
	MusicPlayerCallback callback;
	enum MusicSourceType {
		AL_MUSIC_TYPE_STRING_PATH,
		AL_MUSIC_TYPE_URI,
		AL_MUSIC_TYPE_RAW_SOURCE
	}
	private MusicSourceType sourceType = MusicSourceType.AL_MUSIC_TYPE_STRING_PATH;
	int elapsedSeconds = 0;
	/**
	 * Chooses where elapsedSeconds starts on each startPlayback: 1 when false, or the whole
	 * duration in seconds when true, for example 180 for a three-minute track.
	 */
	boolean countDownRequest = false;
	public void setCountDownRequest(boolean countDownRequest) {
		this.countDownRequest = countDownRequest;
	}

	public MusicPlayer(Context context, MusicPlayerCallback callback) {
		this.context = context;
		// The handler is bound to the main looper, so progressRunnable runs on the main thread
		// whichever thread created the player.
		handler = new Handler(Looper.getMainLooper());
		this.callback = callback;
	}

	public class CompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// With looping on, completion leaves the player alive; otherwise it is released before
			// onComplete, so isPlaying already returns false inside the callback.
			if (!looping) {
				// 停止音频的播放
				releasePlayer();
				if (callback != null) {
					callback.onComplete();
				}
			}
		}
	}

	
	public class ErrorListener implements MediaPlayer.OnErrorListener {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			releasePlayer();
			if (callback != null) {
				callback.onError();
			}
			return false;
		}
	}

	public void setCallback(MusicPlayerCallback l) {
		callback = l;
	}

	
	/**
	 * Adopts a caller-supplied player by applying the looping flag and the completion and error
	 * listeners, but it sets no prepared listener and does not prepare the player.
	 */
	public MediaPlayer build(MediaPlayer mediaPlayer, MusicPlayerCallback listeenr) {
		try {
			this.mediaPlayer = mediaPlayer;
			if (mediaPlayer != null) {
				mediaPlayer.setLooping(looping);
				mediaPlayer.setOnCompletionListener(new CompletionListener());
				mediaPlayer.setOnErrorListener(new ErrorListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError();
			}
		}
		return null;
	}

	public MediaPlayer build() {
		mediaPlayer = new MediaPlayer();
		try {
			switch (sourceType) {
			case AL_MUSIC_TYPE_RAW_SOURCE:
				AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResourceId);
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
						afd.getLength());
				// MediaPlayer lets the caller close the descriptor once setDataSource returns, so
				// closing the AssetFileDescriptor here is allowed.
				afd.close();
				break;
			case AL_MUSIC_TYPE_URI:
				mediaPlayer.setDataSource(context, uri);
				break;
			case AL_MUSIC_TYPE_STRING_PATH:
				File file = new File(sourcePath);
				FileInputStream fis = new FileInputStream(file);
				mediaPlayer.setDataSource(fis.getFD());
				break;

			default:
				break;
			}
			mediaPlayer.setLooping(looping);
			mediaPlayer.setOnPreparedListener(new PreparedListener(this));
			mediaPlayer.setOnCompletionListener(new CompletionListener());
			mediaPlayer.setOnErrorListener(new ErrorListener());
			// Preparation finishes later on the prepared listener, which is handed this player;
			// nothing in build starts playback.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError();
			}
		}
		return null;
	}

	public void play(String path) {
		releasePlayer();
		this.sourcePath = path;
		sourceType = MusicSourceType.AL_MUSIC_TYPE_STRING_PATH;
		build();
	}

	public void play(Uri musicUri) {
		releasePlayer();
		this.uri = musicUri;
		sourceType = MusicSourceType.AL_MUSIC_TYPE_URI;
		build();
	}

	
	public void play(int resourceId) {
		releasePlayer();
		this.rawResourceId = resourceId;
		sourceType = MusicSourceType.AL_MUSIC_TYPE_RAW_SOURCE;
		build();
	}

	public void resume() {
		resumePlayback();
	}

	public boolean isPlaying() {
		return mediaPlayer != null ? !isPreparing && mediaPlayer.isPlaying() : false;
	}

	public void stop() {
		releasePlayer();
		if (callback != null) {
			callback.onComplete();
		}
	}
	public void stopNoCallback() {
		releasePlayer();
	}
	public void pause() {
		pausePlayback();
	}

	public int getMusicDuration() {
		// Integer division happens before rounding, so 2999 ms gives 2, not 3; the result is whole
		// seconds, truncated.
		return mediaPlayer != null ? Math.round(mediaPlayer.getDuration() / 1000) : 0;
	}

	
	public int getCurrentPosition() {
		return mediaPlayer != null ? Math.round(mediaPlayer.getCurrentPosition()) : 0;
	}

	
	public String getMusicPath() {
		String path = null;
		// A raw resource has no path, so that type returns null.
		switch (sourceType) {
		case AL_MUSIC_TYPE_STRING_PATH:
			path = sourcePath;
			break;
		case AL_MUSIC_TYPE_URI:
			path = uri.getPath();
			break;
		default:
		};
		return path;
	}

	
	public void setLooping(boolean looping) {
		// Stored so the next build applies it, and pushed to the current player if one exists.
		this.looping = looping;
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(this.looping);
		}
	}

	
	public boolean isLooping() {
		if (mediaPlayer != null) {
			return mediaPlayer.isLooping();
		}
		return false;
	}

	
	/**
	 * Has no effect when no player exists. If stop throws IllegalStateException, the finally block
	 * still runs, so the runnable is removed and the player is reset, released and cleared either
	 * way.
	 */
	private void releasePlayer() {
		if(mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				return;
			} finally {
				handler.removeCallbacks(progressRunnable);
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	final void startPlayback() {
		if(!isPlaying()) {
			if(mediaPlayer != null && !isPreparing) {
				mediaPlayer.start();
				if(callback != null) {
					callback.onStart();
				}
				// A fresh start resets the counter, unlike resumePlayback, which keeps
				// elapsedSeconds so counting continues after a pause.
				elapsedSeconds = 1;
				if(countDownRequest) {
					elapsedSeconds = getMusicDuration();
				}
				// Removing before posting leaves at most one progressRunnable queued on the
				// handler.
				handler.removeCallbacks(progressRunnable);
				handler.post(progressRunnable);
			}
		}
	}
	
	private void pausePlayback() {
		if(mediaPlayer != null && !isPreparing && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			handler.removeCallbacks(progressRunnable);
			if(callback != null) {
				callback.onPause();
			}
		}
	}

	private void resumePlayback() {
		if(mediaPlayer != null && !isPreparing) {
			if(mediaPlayer != null && !isPreparing) {
				mediaPlayer.start();
				if(callback != null) {
					callback.onStart();
				}
				handler.removeCallbacks(progressRunnable);
                handler.post(progressRunnable);
			}
		}
	}

	public void setSourceType(MusicSourceType sourceType) {
		this.sourceType = sourceType;
	}

	private Runnable progressRunnable = new ProgressRunnable(this);
}
