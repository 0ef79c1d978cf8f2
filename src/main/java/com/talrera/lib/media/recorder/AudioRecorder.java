/*
 * Records microphone audio to AMR-NB files in a given directory through Android's MediaRecorder.
 * start lazily builds and prepares a recorder with a new timestamped file, starts it, and posts a
 * duration ticker and an amplitude poller on the handler. stop halts and releases the recorder,
 * removes both tickers and hands the file to the callback, so the next start writes a new file.
 * Setup failures are reported through the callback as error codes.
 */
package com.talrera.lib.media.recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import com.talrera.lib.util.FileUtils;
import com.talrera.lib.util.LogUtil;
import com.talrera.lib.util.StorageUtils;

import java.io.File;

//录音范例
public class AudioRecorder implements Recorder {
	// 录音机
	MediaRecorder mediaRecorder;
	// 录音频率
	private final int tickIntervalMs = 1000;
	private final int amplitudeIntervalMs = 250;
	////录音开始时间
	long startTime;
	//当前录音状态
	int recordingState;
	
	// fields
	public static int mMaxDuration = -1;
	private boolean recording;
	Handler handler;
	RecorderCallback callback;
	private final int audioSource = MediaRecorder.AudioSource.MIC;
	private final String filePrefix = "audio_";
	private final String fileExtension = ".amr";
	private Runnable durationTicker = new DurationTicker(this);
	private Runnable amplitudeTicker = new AmplitudeUpdater(this);

	private String directory;

	private String fileName;

	private String filePath;

	public AudioRecorder(String directory, RecorderCallback recorderCallback) {
		this.directory = directory;
		// A Handler built without a Looper binds to the calling thread's looper, so the recorder
		// must be constructed on a thread that has one.
		this.handler = new Handler();
		this.callback = recorderCallback;
	}
	
	public AudioRecorder(String directory, int maxDuration, RecorderCallback recorderCallback) {
		this.directory = directory;
		this.handler = new Handler();
		this.callback = recorderCallback;
		mMaxDuration = maxDuration;
	}

	/** 录音错误码 */
	public enum ALAudioRecordErroCode {
        /// 初始化录音机失败
        AL_AUDIO_RECORD_TYPE_ERROR_INIT_RECORDER_FAIL,
        /// 未找到外部存储器错误
        AL_AUDIO_RECORD_TYPE_ERROR_NO_EXTENAL_STORAGE,
        /// 未知错误
        AL_AUDIO_RECORD_TYPE_ERROR_UNKONW,
    }
	
	private void initRecorder() {
		if (!StorageUtils.isSdCardAvailable()) {// 检测sdcard是否可用
			if (callback != null) {
				callback.onError( ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_NO_EXTENAL_STORAGE);
			}
			return;
		}

		mediaRecorder = new MediaRecorder();
		// MediaRecorder needs the source, then the output format, then the encoder in this order,
		// all before prepare.
		mediaRecorder.setAudioSource(audioSource);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		
		if (mMaxDuration != -1) {
			mediaRecorder.setMaxDuration(mMaxDuration);
		}
		
		// Create the output directory if it does not exist.
		File outputDirectory = new File(directory);
		// 从本地文件去查找
		if (!FileUtils.exists(directory)) {
			outputDirectory.mkdirs();
		}

		long tsLong = System.currentTimeMillis();
		// With tsLong 12345, the file is audio_12345.amr in the output directory.
		fileName = filePrefix + tsLong + fileExtension;
		File file = new File(outputDirectory, fileName);
		file.deleteOnExit();

		filePath = file.getAbsolutePath();

		mediaRecorder.setOutputFile(file.getAbsolutePath());

		mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));
		mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
		try {
			mediaRecorder.prepare();
		} catch (Exception e) {
			// Clearing the recorder after a failed prepare lets startRecording see null and return
			// without starting.
			mediaRecorder.release();
			mediaRecorder = null;
			if (callback != null) {
				callback.onError(ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_INIT_RECORDER_FAIL);
			}
		}

	}

	// api

	@Override
	public void start() {
		startRecording();
	}

	@Override
	public void stop() {
		stopRecording();
	}

	/**
	 * Does the same teardown as stopRecording but without onRecordingFinished, and it drops the
	 * callback so no later event reaches it.
	 */
	public void release() {
		recording = false;
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			}catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mediaRecorder.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaRecorder = null;
		}
		handler.removeCallbacks(durationTicker);
		handler.removeCallbacks(amplitudeTicker);
		callback = null;
	}

	@Override
	public String getFilePath() {
		return filePath;
	}


	public boolean isRecording() {
		return recording;
	}


	public void setMaxDuration(int maxDuration) {

		mMaxDuration = maxDuration;
	}

	
	public int getMaxDuration() {
		return mMaxDuration;
	}

	// 开始录音
	private void startRecording() {
		if (recording) {
			return;
		}
		if (mediaRecorder == null) {
			initRecorder();
		}
		// initRecorder can fail after reporting an error and leave the recorder null, so this
		// second check stops the start.
		if (mediaRecorder == null) {
			return;
		}
		LogUtil.log("the path is:" + directory + fileName);
		recording = true;
		mediaRecorder.start();
		// Clearing pending tickers first keeps one of each queued, even if an earlier session left
		// some behind.
		handler.removeCallbacks(durationTicker);
		handler.removeCallbacks(amplitudeTicker);
		recordingState = 1;
		startTime = System.currentTimeMillis();
		
		handler.postDelayed(durationTicker, tickIntervalMs);
		handler.postDelayed(amplitudeTicker, amplitudeIntervalMs);

	}

	// 停止录音
	final void stopRecording() {
		if (mediaRecorder == null) {
			return;
		}
		recording = false;
		if (mediaRecorder != null) {
			// stop and release sit in separate try blocks so that release still runs when stop
			// throws, for example when stop comes right after start.
			try {
				mediaRecorder.stop();
			}catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mediaRecorder.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaRecorder = null;
		}
		handler.removeCallbacks(durationTicker);
		handler.removeCallbacks(amplitudeTicker);
		if (callback != null) {
			// filePath still names the last file, because only initRecorder changes it.
			callback.onRecordingFinished(new File(getFilePath()));
		}
	}

}
