package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;

import java.util.ArrayList;

/**
 * Keeps the plaza player's listeners and whether the plaza voice is playing. The one player
 * callback fans every event out to the listeners.
 */
public class PlazaFragmentAudioCallbackManager {
	/** Listeners of the plaza voice player, called in the order they were added. */
	static ArrayList<AudioCallback> callbacks = new ArrayList<AudioCallback>();

	/** The callback every plaza AudioPlayTask is given. */
	static final AudioPlayTask.PlayCallback audioPlayTaskCallback = new PlazaAudioCallbackForwarder();

	private static boolean playing = false;

	static void markPlaying() {
		playing = true;
	}

	static void markStopped() {
		playing = false;
	}

	public static boolean isPlaying() {
		return playing;
	}

	public static void addCallback(AudioCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public static void removeCallback(AudioCallback callback) {
		callbacks.remove(callback);
	}

	/**
	 * A listener of the plaza voice player. Every event has an empty default, so a listener
	 * overrides only the events it shows.
	 */
	public interface AudioCallback {
		default void onMusicStop() {
		}

		default void onMusicPlay() {
		}

		default void onMusicPause() {
		}

		default void onMusicLoading() {
		}

		default void onMusicProgressChanged(int progress) {
		}

		default void onMusicBuffering(int percent) {
		}

		default void onMusicDownloadStart(String url) {
		}

		default void onMusicError() {
		}

		default void onMusicDownloadError(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode) {
		}

		default void onUpdateProcess(int process) {
			onMusicBuffering(process);
		}

		default void onPreDownload() {
			onMusicDownloadStart(null);
			onMusicLoading();
		}

		default void onDownloadFinish(String audioPath) {
		}

		default void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode code) {
			onMusicDownloadError(code);
		}
	}
}
