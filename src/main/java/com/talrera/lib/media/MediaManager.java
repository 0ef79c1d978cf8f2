/*
 * Creates recorders and players and manages one media folder under external storage: recorders
 * write their audio files there, delete removes a named file from it, and download saves a URL's
 * content into it. Players are built with no link to the folder.
 */
package com.talrera.lib.media;

import android.content.Context;
import android.os.Environment;

import com.talrera.lib.http.AHttpCallback;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.media.player.MusicPlayer;
import com.talrera.lib.media.player.MusicPlayerApi;
import com.talrera.lib.media.player.MusicPlayerCallback;
import com.talrera.lib.media.recorder.AudioRecorder;
import com.talrera.lib.media.recorder.Recorder;
import com.talrera.lib.media.recorder.RecorderCallback;

import java.io.File;

public class MediaManager {
	public static final String MEDIA_SAVE_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/Talrera/Lib/Media";

	/**
	 * Passes the current static AudioRecorder.mMaxDuration, so this recorder gets whatever limit
	 * was set last, or none while it is -1.
	 */
	public static Recorder createRecoder(RecorderCallback recorderCallback) {
		return new AudioRecorder(MEDIA_SAVE_PATH, AudioRecorder.mMaxDuration, recorderCallback);
	}

	public static Recorder createRecoder(int maxDuration, RecorderCallback recorderCallback) {
		return new AudioRecorder(MEDIA_SAVE_PATH, maxDuration, recorderCallback);
	}

	public static MusicPlayerApi createMusicPlayer(Context context, MusicPlayerCallback callback) {
		return new MusicPlayer(context, callback);
	}

	public static void delete(String audioName) {
		new File(MEDIA_SAVE_PATH, audioName).delete();
	}

	public static void download(String url, String name, AHttpCallback callback) {
		TalreraHttp.createHttp().download(url, MEDIA_SAVE_PATH, name, true, true, callback);
	}

}
