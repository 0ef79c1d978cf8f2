/*
 * Drives a popup for recording a voice clip, playing it back and saving it. dispatchMode starts an
 * AMR recorder, or an ADTS recorder when useAac is set, writing a timestamped file under
 * App.AUDIO_PATH. Recorder callbacks update the time label and the volume bar, and stopping
 * reveals the save and play buttons when the clip is long enough. Playback runs an AudioPlayTask
 * on recordPath, with this class as its PlayCallback. Saving stores the clip in AudioPrefs, then
 * either broadcasts a request or marks the upload as pending. Dismissing the window cancels
 * everything.
 */
package com.elvavan.cnmeach.common.util.audio.record;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StorageUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.FileUtils;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.newpack.util.audio.aac.recorder.AdtsMixRecoder;

public class AudioRecordTask implements PopupWindow.OnDismissListener, AudioRecordCallback, AudioPlayTask.PlayCallback, ActivityManager.ActivityLifecycleListener {
	// ---- Constants
	private final String tag = "ALAudioRecordTask";
	private final String amrExtension = ".amr";
	private final String audioDir = App.AUDIO_PATH;
	/**
	 * Maximum length handed to whichever recorder starts; currentMaxDuration is what is actually
	 * passed.
	 */
	private final int maxDuration = 300 * 1000;
	private int currentMaxDuration = maxDuration;
	// ---- Working fields
	private BaseActivity activity;
	/**
	 * Popup views built by PopupHelper; the listener classes constructed with this instance reach
	 * it through package access.
	 */
	ALAudioRecordTaskInfo info;
	private String recordPath;
	private String recordName;
	private String recordDir = audioDir;
	private long startTime = 0;
	// ---- Working recorder and player
	private ALAudioRecorder recorder;
	private AudioPlayTask playTask;
	// ---- Listeners
	private AudioRecordListener listener;
	// ---- Flags and data
	private boolean ignoreStop = false;
	/**
	 * Latest value from onRecordTimeChanged; it is saved as the clip length.
	 */
	private int recordedSeconds = 0;
	/**
	 * When true, the ADTS recorder writes "aac" plus the file name into recordDir.
	 */
	private boolean useAac = false;
	private boolean autoSave = true;
	private boolean dismissOnSave = true;
	private AdtsMixRecoder adtsRecorder;
	private String adtsPath;
	private String timeFormat;

	// - Constructors
	public AudioRecordTask(BaseActivity activity, AudioRecordListener listener) {
		this(activity);
		this.listener = listener;
	}
	
	/**
	 * Builds the popup, then bindListeners also registers this task as the activity lifecycle
	 * listener.
	 */
	public AudioRecordTask(BaseActivity activity) {
		this.activity = activity;
		info = PopupHelper.createRecordTaskInfo(this.activity, false);
		bindListeners();
	}

	// - Public methods
	public void dismiss() {
		if (info != null&&info.getWindow()!=null) {
			info.getWindow().dismiss();
		}
	}
	/**
	 * Reports false only when info is null.
	 */
	public boolean isShowing() {
		return info!=null?info.getWindow().isShowing():false;
	}
	
	// - Private methods
	private void bindListeners() {
		if (info.getPlayView()!=null) {
			info.getPlayView().setOnClickListener(playClickListener);
		}
		if (info.getPressToRecallView()!=null) {
			info.getPressToRecallView().setOnClickListener(recallClickListener);
		}
		if (info.getPressToSaveView()!=null) {
			info.getPressToSaveView().setOnClickListener(saveClickListener);
		}
		
		if (info.getCloseIconView()!=null) {
			info.getCloseIconView().setOnClickListener(closeClickListener);
		}
		
		if (info.getPressToTalkView()!=null) {
			info.getPressToTalkView().setOnTouchListener(talkTouchListener);
		}
		
		info.getWindow().setOnDismissListener(this);
		timeFormat = activity.getResources().getString(R.string.timer_format);
		ActivityManager.getActivityManager().setActivityLifeCycleListener(this);
	}
	
	private void showTalkButton() {
		showView(info.getPressToTalkView());
	}
	private void hideTalkButton() {
		hideView(info.getPressToTalkView());
	}
	private void showSaveButton() {
		showView(info.getSaveButtonLayout());
	}
	private void hideSaveButton() {
		hideView(info.getSaveButtonLayout());
	}
	private void showPlayButton() {
		showView(info.getPlayView());
		setViewBackground(info.getPlayView(), R.drawable.bomb_botton_play);
	}
	/**
	 * Shows the recorded length; 125 seconds gives minutes 2 and seconds 5 through timer_format.
	 */
	private void refreshElapsedTime() {
		String time = String.format(timeFormat, recordedSeconds / 60, recordedSeconds % 60);
		info.getRecordTimeView().setText(time);
	}
	private void hidePlayButton() {
		hideView(info.getPlayView());
	}
	private void showStopButton() {
		showView(info.getPlayView());
		setViewBackground(info.getPlayView(), R.drawable.bomb_botton_stop);
	}
	
	private void setBeatProgress(int prog) {
		info.getRecordingBeatView().setProgress(prog);
	}
	private void updateTimeText(int sec) {
		String time = String.format(timeFormat, sec/60, sec%60);
		info.getRecordTimeView().setText(time);
	}
	private void clearTime() {
		info.getRecordTimeView().setText("");
	}

	/**
	 * Does nothing when v is null. Otherwise it shows the popup and re-arms onMusicStop by
	 * clearing ignoreStop.
	 */
	public void show(View v) {
		if (v != null) {
			info.getWindow().showAtLocation(v, Gravity.CENTER_VERTICAL, 0, 0);
			if (listener!=null) {
				listener.onWindowShowed();
			}
			ignoreStop = false;
		}
	}
	/**
	 * Only drops references; nothing is stopped here.
	 */
	public void release() {
		recorder = null;
		playTask = null;
		adtsRecorder = null;
	}
	
	/**
	 * Puts the popup back in its talk state and forgets the clip path and name.
	 */
	public void cancelRecording() {
		ignoreStop = true;
		stopPlayback();
		clearTime();
		hideSaveButton();
		showTalkButton();
		hidePlayButton();
		recordPath = "";
		recordName = "";
	}
	private void showView(View v) {
		if (v!=null) {
			v.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideView(View v) {
		if (v!=null) {
			v.setVisibility(View.GONE);
		}
	}
	
	private void setViewBackground(View v, int resid) {
		if (v!=null) {
			v.setBackgroundResource(resid);
		}
	}
	
	/**
	 * The broadcast sends recordPath as both fileUrl and viewId, and the length as a string of
	 * seconds.
	 */
	final void onSaveRequested() {
		stopPlayback();
		if (autoSave) {
			AudioPrefs.setAudioPath(recordPath);
			AudioPrefs.setAudioLength(recordedSeconds);
			if (App.isSendDataEnable()) {
				Intent intent = new Intent(Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
				intent.putExtra("fileUrl", recordPath);
				intent.putExtra("fileName", recordName);
				intent.putExtra("viewId", recordPath);
				intent.putExtra("len", ""+recordedSeconds);
				activity.sendBroadcast(intent);
			}else {
				AudioPrefs.setUploadState(true);
			}
		}else {
			if (App.isSendDataEnable()) {
				
			}else {
				
			}
		}
		if (listener!=null) {
			listener.onAudioSaved(recordPath, recordedSeconds);
		}
		// Dismissing triggers onDismiss, which clears recordPath, so the listener must take the
		// path before this point.
		if (dismissOnSave) {
			info.getWindow().dismiss();
		}
	}
	
	/**
	 * A task that exists but is not playing is left as it is, so that click does nothing. The path
	 * constructor of AudioPlayTask plays the local file without downloading.
	 */
	final void togglePlayback() {
		if (playTask!=null) {
			if (playTask.isPlaying()) {
				playTask.stop();
				playTask = null;
			}
		}else {
			playTask = new AudioPlayTask(activity, recordPath, this);
			playTask.play();
		}
	}
	
	private void stopPlayback() {
		if (playTask!=null) {
			if (playTask.isPlaying()) {
				playTask.stop();
			}
			playTask = null;
		}
	}
	// - Event handlers and listeners

	private View.OnClickListener closeClickListener = new CloseClickListener(this);

	private View.OnClickListener recallClickListener = new RecallClickListener(this);

	private View.OnClickListener saveClickListener = new SaveClickListener(this);

	private View.OnClickListener playClickListener = new PlayClickListener(this);

	private View.OnTouchListener talkTouchListener = new TalkTouchListener(this);

	// 0 starts recording, 1 and 3 stop it
	void dispatchMode(int mode) {
		switch (mode) {
		case 0:
			startRecording();
			break;

		case 1:
			
		case 3:
			stopRecording();
			break;

		// Any other mode, including 2, is ignored.
		default:
			break;
		}
	}


	/**
	 * Nothing happens when external storage is not mounted. The name is the current time in millis
	 * plus ".amr" even in AAC mode: millis 1000 give "1000.amr", or "aac1000.amr" for the ADTS
	 * recorder.
	 */
	private void startRecording() {
		if (StorageUtil.isExternalStorageMounted()) { // 检查SD卡状态
			PlazaFragment.stopPlazaAudioPlay();
			if (!FileUtils.isPathExists(recordDir)) {
				FileUtils.createDirectory(recordDir);
			}
			
			recordPath = null;
			adtsPath = null;
			String suffix = amrExtension;
			String fileName = System.currentTimeMillis() + suffix;
			recordName = fileName;
			startTime = System.currentTimeMillis();
			if (useAac) {
				// The slash is needed because adtsPath is joined by hand, whereas the AMR recorder
				// receives the directory and the name separately.
				if (!recordDir.endsWith("/")) {
					recordDir = recordDir + "/";
				}
				adtsPath = recordDir+"aac" + fileName;
				adtsRecorder = new AdtsMixRecoder(adtsPath, this);
				adtsRecorder.setMaxDuration(currentMaxDuration);
				adtsRecorder.startWorking();
			}else {
				recorder = new ALAudioRecorder(activity, recordDir, fileName, currentMaxDuration, this);
				recorder.startRecording();
			}
			
			updateTimeText(0);
		}
	}
	
	private void stopRecording() {
		if (recorder!=null) {
			// The output path is read before stopping, while the recorder still exists.
			recordPath = recorder.getOutputPath();
			recorder.stopRecording();
			recorder = null;
		}
		if (adtsRecorder!=null) {
			adtsRecorder.stopWorking();
			adtsRecorder = null;
		}
		// The AAC path replaces recordPath only if the file was actually written.
		if (useAac) {
			if (FileUtils.isPathExists(adtsPath)) {
				recordPath = adtsPath;
			}
		}
		setBeatProgress(0);
		// Whole seconds must exceed 1: 1999 ms gives 1 and shows the too-short toast, while 2000
		// ms gives 2 and offers saving. recordPath stays set even for a clip that is too short.
		if ((System.currentTimeMillis() - startTime)/ 1000 > 1) {
			showSaveButton();
			hideTalkButton();
			showPlayButton();
			ignoreStop = false;
		} else {
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_record_less_time));
			clearTime();
		}
	}


	@Override
	public void onRecordStart() {
		recordedSeconds = 0;
		updateTimeText(0);
	}
	@Override
	public void onRecordStopped() {
		stopRecording();
	}
	
	@Override
	public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode errCode) {
		recordedSeconds = 0;
		clearTime();
	}
	/**
	 * The value is scaled by 0x8000 into percent and capped: 16384 gives 50, and 40000 gives 122,
	 * which is shown as 100.
	 */
	@Override
	public void onVolumeChanged(int value) {
		int beat = value*100/0x8000;
		setBeatProgress(beat<=100?beat:100);
	}
	@Override
	public void onRecordTimeChanged(int seconds) {
		recordedSeconds = seconds;
		updateTimeText(seconds);
	}
	@Override
	public void onRecordFinish() {
	}
	


	/**
	 * The time label restarts at 0 and the play button turns into a stop button.
	 */
	@Override
	public void onMusicPlay() {
		updateTimeText(0);
		showStopButton();
	}
	/**
	 * Unless swallowed after cancelRecording, this restores the play button, drops the task so the
	 * next click replays, and shows the recorded length again.
	 */
	@Override
	public void onMusicStop() {
		if (ignoreStop) {
			ignoreStop = false;
		}else {
			showPlayButton();
			stopPlayback();
			refreshElapsedTime();
		}
	}
	
	@Override
	public void onMusicPause() {
	}
	/**
	 * The task is kept here, unlike in onMusicStop.
	 */
	@Override
	public void onMusicError() {
		showPlayButton();
		refreshElapsedTime();
	}

	/**
	 * The progress value is shown through the same minute and second format as the recorded
	 * length.
	 */
	@Override
	public void onMusicProgressChanged(int currentTime) {
		updateTimeText(currentTime);
	}
	
	/**
	 * The download callbacks stay empty because playback always uses a local file path.
	 */
	@Override
	public void onUpdateProcess(int progress) {
	}
	@Override
	public void onDownloadFinish(String savePath) {
	}
	@Override
	public void onPreDownload() {
	}
	@Override
	public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errCode) {
	}
	

	/**
	 * Listener first, then the UI reset, which clears recordPath, then playback, blur and
	 * recorders. The recorders are stopped without their output being read.
	 */
	private void handleWindowDismissed() {
		if (listener!=null) {
			listener.onWindowDismissed();
		}
		cancelRecording();
		stopPlayback();
		activity.exitBlur();
		if (recorder!=null) {
			if (recorder.isRecording()) {
				recorder.stopRecording();
			}
			recorder = null;
		}
		if (adtsRecorder!=null) {
			adtsRecorder.stopWorking();
			adtsRecorder = null;
		}
	}

	@Override
	public void onDismiss() {
		handleWindowDismissed();
	}
	
	public static interface AudioRecordListener {
		public void onAudioSaved(String recordPath, int duration);
		public void onWindowDismissed();
		public void onWindowShowed();
	}

	@Override
	public void onActivityCreated(BaseActivity activity) {
	}

	@Override
	public void onActivityStarted(BaseActivity activity) {
	}

	@Override
	public void onActivityResumed(BaseActivity activity) {
	}

	/**
	 * Leaving the activity stops playback and puts the recorded length back in the label.
	 */
	@Override
	public void onActivityPaused(BaseActivity activity) {
		stopPlayback();
		if (recordedSeconds>0) {
			updateTimeText(recordedSeconds);
		}
	}

	@Override
	public void onActivityStopped(BaseActivity activity) {
	}

	/**
	 * Destroying the activity drops the recorder and player references through release.
	 */
	@Override
	public void onActivityDestroyed(BaseActivity activity) {
		release();
	}

	@Override
	public void onActivityRestarted(BaseActivity activity) {
	}
	
	
}
