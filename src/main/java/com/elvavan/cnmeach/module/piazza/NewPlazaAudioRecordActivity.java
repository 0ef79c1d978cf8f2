/*
 * Records a voice clip of at most 300000 ms, lets the user play it back or redo it, and then
 * passes the file on through broadcasts. The record button toggles a NewALAudioRecorderTask, and
 * the recorder callbacks (time changed, stopped, finished, error) drive the elapsed-time text, the
 * progress bar and which buttons are enabled. ALMusicPlayer plays the clip, and its callbacks put
 * the play button back. The done button broadcasts a scoring request with the file path and
 * length, while publishPlaza broadcasts a publish request and shows a ProcessTask wait dialog that
 * gives up after about 30 seconds. A receiver is registered during onCreate and unregistered when
 * either finish path runs releaseResources.
 */
package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StorageUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.FileUtils;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Organization;

public class NewPlazaAudioRecordActivity extends TitleBarActivity implements MusicPlayerCallback, AudioRecordCallback {
	private final String tag = "NewPlazaAudioRecordActivity";
	private final String audioSuffix = ".amr";
	private final String audioDir;
	/**
	 * Recording cap, passed to the recorder task and used as the denominator when elapsed seconds
	 * are turned into a progress percentage.
	 */
	private final int maxDurationMs = 300000;
	private int maxDuration;
	private boolean initialized;
	private View playButton;
	private View recordButton;
	private View redoButton;
	private ProgressBar progressBar;
	/**
	 * Runs the record and playback timer runnables, which stopTimers removes.
	 */
	Handler handler;
	private String saveDir;
	private String filePath;
	private String fileName;
	private User targetUser;
	private String price;
	private String color;
	private boolean isTop;
	private String type;
	/**
	 * Package-visible; publishPlaza only attaches a voice and length when this is non-empty.
	 */
	String voiceUrl;
	private ALMusicPlayer musicPlayer;
	private ALAudioRecorder audioRecorder;
	private ImageView doneButton;
	private long recordStartTime = 0;
	private String timeFormat;
	private Runnable playTimerRunnable;
	/**
	 * Set for the duration of toggleRecording and cleared at its end, or by the record error
	 * handler.
	 */
	private boolean recording;
	private Runnable recordTimerRunnable;
	/**
	 * Last elapsed time reported by the recorder; zero blocks sending and makes stopping show the
	 * too-short toast.
	 */
	private int recordedSeconds;
	private Organization organization;
	String groupId = null;
	ImageView ring1View;
	ImageView ring2View;
	ImageView ring3View;
	/**
	 * Users to mention, replaced as a whole by the selector result or by targetUser in
	 * refreshViews.
	 */
	ArrayList<User> addedUsers = new ArrayList<User>();
	int counter;
	private BroadcastReceiver receiver;
	private RelativeLayout titleLayout;
	private NewALAudioRecorderTask recorderTask;

	/**
	 * The receiver and both runnables are built here so they already exist when onPrepareData
	 * registers the receiver and the click handlers post the timers.
	 */
	public NewPlazaAudioRecordActivity() {
		initialized = false;
		handler = new Handler();
		counter = 0;
		audioRecorder = null;
		type = "10024";
		audioDir = App.AUDIO_PATH;
		maxDuration = maxDurationMs;
		saveDir = audioDir;
		recordStartTime = 0;
		color = "gray";
		isTop = false;
		recording = false;
		recordedSeconds = 0;
		receiver = new PlazaAudioRecordReceiver(this);
		recordTimerRunnable = new RecordingAnimationRunnable(this);
		playTimerRunnable = new RecordingAnimationAltRunnable(this);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Paired with App.unregisterActivity in releaseResources.
		App.registerActivity(this, tag);
		// Extras must be read before the layout is set up, because onPrepareContent checks
		// organization.
		onPrepareLoad();
		onPrepareContent(null);
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		groupId = getIntent().getStringExtra("group");
		organization = (Organization) getIntent().getSerializableExtra("org");
		// Price stays a string; publishPlaza parses it with a default of 0.
		price = getIntent().getStringExtra("price");
		targetUser = (User) getIntent().getSerializableExtra("user");
		this.timeFormat = getResources().getString(R.string.timer_format);
		// Registers the receiver, once per onCreate.
		onPrepareData();
	}

	protected void onPrepareContent(View view) {
		addContentLayout(R.layout.new_plaza_audio_record);

		setCenterTextViewMessage(R.string.string_plaza_select_audio);
		hideRightButton(true);
		this.leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideTitleBar();
		progressBar = (ProgressBar) findViewById(R.id.progress);
		playButton = findViewById(R.id.play);
		recordButton = findViewById(R.id.record);
		redoButton = findViewById(R.id.redo);
		this.setViewOnclickListener(R.id.record, this);
		this.setViewOnclickListener(R.id.play, this);
		this.setViewOnclickListener(R.id.redo, this);
		this.setViewOnclickListener(R.id.view_back, this);
		this.setViewOnclickListener(R.id.view_done, this);
		this.setViewOnclickListener(R.id.at_title, this);
		doneButton = (ImageView) this.findViewById(R.id.view_done);
		// Play, redo and done stay disabled until a recording of at least one second exists.
		playButton.setEnabled(false);
		redoButton.setEnabled(false);
		doneButton.setEnabled(false);
		ring1View = (ImageView) findViewById(R.id.yuanquan1);
		ring2View = (ImageView) findViewById(R.id.yuanquan2);
		ring3View = (ImageView) findViewById(R.id.yuanquan3);
		titleLayout = (RelativeLayout) this.findViewById(R.id.at_title);
		// An organization whose id is "1000" hides the mention-selection title; a null
		// organization leaves it visible.
		if (organization != null) {
			if (organization.getId().equals("1000")) {
				titleLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs refreshViews on every resume, not just the first one.
		refreshViews();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_back: {
			finish();
		}
			break;
		case R.id.play:
			togglePlayback();
			break;
		case R.id.view_done:
			this.sendVoiceScore();
			break;
		case R.id.record:
			toggleRecording();
			break;
		case R.id.redo:
			resetRecording();
			break;
		case R.id.at_title:
			selectUsers();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		releaseResources();
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		releaseResources();
	}

	/**
	 * Appends " ; " after every nick, so users A and B show as "A ; B ; ". An empty list leaves
	 * the field blank.
	 */
	private void updateAddedUsersText() {
		setTextById(R.id.added_user, "");
		if (addedUsers.size() > 0) {
			String nicks = "";
			for (User item : addedUsers) {
				nicks += item.getNick() + " ; ";
			}
			setTextById(R.id.added_user, nicks);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 3 matches the one used by selectUsers.
		if (requestCode == 3 && resultCode == Activity.RESULT_OK && intent != null) {
			ArrayList<User> users = (ArrayList<User>) intent.getSerializableExtra("users");
			if (users != null && users.size() > 0) {
				// The result list is copied and then emptied. A null or empty result clears the
				// current selection.
				addedUsers.clear();
				addedUsers.addAll(users);
				users.clear();
			} else {
				addedUsers.clear();
			}
			setTextById(R.id.added_user, "");
			if (addedUsers.size() > 0) {
				String nicks = "";
				for (User item : addedUsers) {
					nicks += item.getNick() + " ; ";
				}
				setTextById(R.id.added_user, nicks);
			}
		}
	}

	@Override
	protected void onPrepareData() {
		super.onPrepareData();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Events.ACTION_PLAZA_PUBLISH);
		iFilter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		iFilter.addAction(Events.ACTION_PLAZA_RECEIVE_PRICELIST);
		iFilter.addAction(Events.ACTION_TAKEOFF_GOLD_FAIL);
		iFilter.addAction(Events.ACTION_PLAZA_STOP_FREE);
		iFilter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		iFilter.addAction(Events.NOTIFY_UI_GET_CHECK_PLAZA_ANIMTION_STATE);
		registerReceiver(receiver, iFilter);
	}

	@Override
	protected void onPrepareView() {
		super.onPrepareView();
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered. This catch absorbs that, so a second release does not crash.
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregisters first, then removes the timers, then stops and releases the recorder task. The
	 * player's callback is detached so it no longer refers to this screen.
	 */
	private void releaseResources() {
		App.unregisterActivity(this);
		onPrepareView();
		stopTimers();

		try {
			if (recorderTask != null) {
				recorderTask.stop();
				recorderTask.release();
				recorderTask = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.setCallback(null);
				musicPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Stops playback and recording, then broadcasts the recorded file for scoring
	private void sendVoiceScore() {
		// Playback and recording are stopped before the path is broadcast, so the clip is neither
		// playing nor being recorded when it is handed on.
		stopPlayback();
		stopRecording();
		// Nothing is sent unless sending is enabled and at least one second was recorded.
		if (App.isSendDataEnable() && recordedSeconds > 0) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
			LogUtil2.debug("原来的长度"+recordedSeconds);
			int length = getAudioDuration(filePath);
			LogUtil2.debug("读出来的文件长度"+length);
			if(length!=0&&recordedSeconds==0){
				recordedSeconds = length;
			}
			intent.putExtra("fileUrl", filePath);
			// The name is the current time in milliseconds doubled, so 1000 would become "2000".
			// The file path doubles as the view id.
			intent.putExtra("fileName", (System.currentTimeMillis()*2) + "");
			intent.putExtra("viewId", filePath);
			intent.putExtra("len", "" + recordedSeconds);
			intent.putExtra("isNeedScore", false);
			sendBroadcast(intent);
		}
	}

	/**
	 * The background loop sleeps one second per tick until waiting is cleared or the count passes
	 * 30, which takes about 31 seconds. onPostExecute shows the timeout toast only if the dialog
	 * is still showing at that point.
	 */
	class ProcessTask extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		private final int timeoutSeconds = 30;
		private int elapsedSeconds = 0;
		public boolean waiting = true;

		private ProcessTask() {
		}

		@Override
		protected String doInBackground(String... params) {
			while (waiting) {
				if (elapsedSeconds > timeoutSeconds) {
					waiting = false;
					break;
				} else {
					try {
						Thread.sleep(1000);
						elapsedSeconds++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancels any dialog left from an earlier run before a new one is shown.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
				progressDialog = null;
			}
			progressDialog = ProgressDialog.show(NewPlazaAudioRecordActivity.this, getString(R.string.string_please_wait), getString(R.string.string_progress_content), true, true);
			progressDialog.setOnCancelListener(new ProcessTaskCancelListener(this));

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
				Toast.makeText(NewPlazaAudioRecordActivity.this, R.string.home_enter_chatroom_timeout, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Cancels the dialog and pushes the count past the limit, so the loop ends at its next
		 * check. Because the dialog is no longer showing, onPostExecute shows no toast.
		 */
		public void finish() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			elapsedSeconds = timeoutSeconds + 1;
		}
	}

	ProcessTask publishTask;

	/**
	 * The price is parsed with a default of 0, so "abc" costs 0. When coins fall short, the
	 * no-money dialog is shown and nothing is broadcast.
	 */
	final void publishPlaza() {
		if (App.isSendDataEnable()) {
			if (!CoinUtil.hasEnoughCombinedCoins(NumberParseUtil.parseIntOrDefault(price, 0))) {
				showNoMoneyDialog(CoinUtil.getCombinedValue() + "", price + "", CoinUtil.getCombinedShortfall(NumberParseUtil.parseIntOrDefault(price, 0)) + "");
			} else {
				Intent i = new Intent();
				i.setAction(Events.ACTION_PLAZA_PUBLISH_REQ);
				ArrayList<String> jids = new ArrayList<String>();
				// "gray" is sent as "white"; any other color is sent as it is.
				if (color.equals("gray")) {
					i.putExtra("color", "white");
				} else {
					i.putExtra("color", color);
				}
				if (addedUsers.size() > 0) {
					for (User item : addedUsers) {
						// The jid list skips duplicates, so a user picked twice is sent once.
						if (!jids.contains(item.getJid()))
							jids.add(item.getJid());
					}
				}
				i.putExtra("jids", jids);
				i.putExtra("type", type);
				if (!TextUtils.isEmpty(voiceUrl)) {
					i.putExtra("voice", voiceUrl);
					i.putExtra("len", "" + recordedSeconds);
					// A voice attachment forces istop to true for this request and for later ones.
					isTop = true;
				}
				i.putExtra("istop", isTop);
				if (!StringUtil.isEmpty(groupId)) {
					i.putExtra("group", groupId);
				}
				try {
					if (organization != null) {
						if (!TextUtils.isEmpty(organization.getId()))
							i.putExtra("org", organization.getId());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				sendBroadcast(i);
				// Ends any earlier wait task so only one progress dialog is active.
				if (publishTask != null)
					publishTask.finish();
				publishTask = new ProcessTask();
				publishTask.execute("");
			}
		}
	}

	private void showNoMoneyDialog(String have, String need, String shortfall) {
		// The message text shows the shortfall amount.
		String content = String.format(getResources().getString(R.string.string_plaza_send_fail_content), shortfall + "");
		AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getResources().getString(R.string.string_no_money_alert), content, null);
		dialog.setRightButtonName(getString(R.string.dialog_cancel));
		dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
		dialog.setRightKeyListener(new DialogDismissClickListener(this, dialog));
		dialog.setLeftKeyListener(new WalletNavClickListener(this, dialog));
		dialog.showDialog();
	}

	private void selectUsers() {
		Intent selectUser = new Intent(this, PlazaVoiceSelectUserAcitivty.class);
		if (selectUser != null) {
			selectUser.putExtra("selected", addedUsers);
			startMyActivityForResult(selectUser, 3);
		}
	}

	/**
	 * Synchronized toggle. With no task it starts a recording, and with a task it stops and
	 * releases it. onRecordFinish also comes here when the cap is reached.
	 */
	private synchronized void toggleRecording() {
		if (!recording) {
			recording = true;
			if (recorderTask == null) {
				if (com.elvavan.cnmeach.common.util.MediaHelper.sdcardExist()) {
					PlazaFragment.stopPlazaAudioPlay();
					// Creates the save directory if needed and makes sure it ends with "/". With
					// fileName "123.amr" this first gives saveDir + "aac123.amr".
					if (!FileUtils.isPathExists(saveDir)) {
						FileUtils.createDirectory(saveDir);
					}
					filePath = null;
					fileName = System.currentTimeMillis() +audioSuffix;
					recordStartTime = System.currentTimeMillis();
					if (!saveDir.endsWith("/")) {
						saveDir += "/";
					}
					filePath = saveDir+"aac"+ fileName;
					recordButton.setBackgroundResource(R.drawable.new_stop_record_selector);
					// Starts the elapsed-time animation before the recorder starts; stopTimers
					// removes it.
					handler.post(recordTimerRunnable);
					recorderTask = new NewALAudioRecorderTask(this,maxDurationMs,saveDir,fileName);
					recorderTask.start(this);
					// filePath is replaced with the recorder's own output path, because the task
					// receives saveDir and fileName and may build a different name than the one
					// set above. A recorder that fails to start has already cleared the task in
					// onRecordError.
					if (recorderTask != null) {
						filePath = recorderTask.getOutPutPath();
					}
				} else {
					ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_no_sd_memory_card));
				}
			} else {
				// The task is released and cleared before the length is checked, so the next press
				// starts a new recording either way.
				recorderTask.stop();
				recorderTask.release();
				recorderTask = null;
				// A zero-second result shows a toast and keeps the record button enabled so the
				// user can try again.
				if (recordedSeconds == 0) {
					ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_record_less_time));
					recording = false;
					return;
				} else {
					// A usable clip locks the record button and enables play, redo and done.
					recordButton.setBackgroundResource(R.drawable.new_record_button_selector);
					recordButton.setEnabled(false);
					playButton.setEnabled(true);
					redoButton.setEnabled(true);
					doneButton.setEnabled(true);
					doneButton.setImageResource(R.drawable.toolbar_icon_ok_button_selector);
				}
			}
			recording = false;
		}
	}

	/**
	 * A null player means nothing is playing. A new player is created for every play, and a stop
	 * drops it.
	 */
	private void togglePlayback() {
		if (musicPlayer == null) {
			musicPlayer = new ALMusicPlayer(this, filePath, this);
			musicPlayer.play();
			playButton.setBackgroundResource(R.drawable.new_record_stop_play_selector);
			handler.post(playTimerRunnable);
		} else {
			musicPlayer.stop();
			musicPlayer = null;
			playButton.setBackgroundResource(R.drawable.new_record_play_selector);
		}
	}

	private void stopPlayback() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
			playButton.setBackgroundResource(R.drawable.new_record_play_selector);
		}
	}

	/**
	 * 停止录音
	 */
	private void stopRecording() {
		if (recorderTask != null) {
			recorderTask.stop();
			if (recordedSeconds == 0) {
				ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_record_less_time));
			} else {
				recordButton.setBackgroundResource(R.drawable.new_record_button_selector);
				recordButton.setEnabled(false);
				playButton.setEnabled(true);
				redoButton.setEnabled(true);
			}
		}
	}

	/**
	 * Restores the idle state: done, play and redo are disabled, record is enabled, and the labels
	 * show 00:00 of 05:00. recordedSeconds keeps its value until the recorder reports again.
	 */
	private void resetRecording() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
		}
		doneButton.setEnabled(false);
		doneButton.setImageResource(R.drawable.icon_ok_off);
		playButton.setBackgroundResource(R.drawable.new_record_play_selector);
		playButton.setEnabled(false);
		redoButton.setEnabled(false);
		recordButton.setEnabled(true);
		setTextById(R.id.recored_time, "00:00");
		setTextById(R.id.max_recored_time, "05:00");
		updateRecordTime(0);
	}

	private void resetRecordingViews() {
		progressBar.setProgress(0);
		// After a stop, the max label shows the recorded length; 75 seconds is formatted with
		// minutes 1 and seconds 15.
		String maxRecordTime = String.format(timeFormat, recordedSeconds / 60, recordedSeconds % 60);
		setTextById(R.id.recored_time, "00:00");
		setTextById(R.id.max_recored_time, maxRecordTime);
		recordButton.setBackgroundResource(R.drawable.new_record_button_selector);
		recordButton.setEnabled(false);
		playButton.setEnabled(true);
		redoButton.setEnabled(true);
	}

	/**
	 * Price and title text are set only once. When a target user was passed, the mention list is
	 * reset to that single user on every resume.
	 */
	private void refreshViews() {
		if (!initialized) {
			initialized = true;
			setTextById(R.id.price, price);
			setTextById(R.id.add_title, getString(R.string.string_select_at_user) + ":");
		}
		if (targetUser != null) {
			addedUsers.clear();
			addedUsers.add(targetUser);
			updateAddedUsersText();
		}
	}

	@Override
	public void onMusicError() {
		// Dropping the player lets the next play press create a fresh one.
		musicPlayer = null;
		playButton.setBackgroundResource(R.drawable.new_record_play_selector);
		progressBar.setProgress(0);
		stopTimers();
	}

	@Override
	public void onMusicPlay() {
	}

	@Override
	public void onMusicStop() {
		musicPlayer = null;
		playButton.setBackgroundResource(R.drawable.new_record_play_selector);
		stopTimers();
		progressBar.setProgress(0);
	}

	@Override
	public void onMusicPause() {
	}

	@Override
	public void onMusicProgressChanged(int position) {
		progressBar.setProgress(getPlayProgress());
	}

	/**
	 * Builds a player with no callback only to read the duration. An empty path or any exception
	 * gives 0.
	 */
	private int getAudioDuration(String filePath) {
		int finalDuration = 0;
		try {
			if (TextUtils.isEmpty(filePath)) {
				return finalDuration;
			}
			ALMusicPlayer player = new ALMusicPlayer(this, filePath, null);
			finalDuration = player.getMusicDuration();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return finalDuration;
	}

	private void stopTimers() {
		handler.removeCallbacks(recordTimerRunnable);
		handler.removeCallbacks(playTimerRunnable);
	}

	/**
	 * The position is divided by 1000 as an integer before the float math, so 4500 becomes 4; with
	 * a duration of 10 the result is 40. With no player, the result is 1/1, which gives 100.
	 */
	private int getPlayProgress() {
		float dur = 1;
		float current = 1;
		if (musicPlayer != null) {
			current = musicPlayer.getCurrentPosition() / 1000;
			dur = musicPlayer.getMusicDuration();
		}
		float result = 100 * current / dur;
		return (int) result;
	}

	@Override
	public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode error) {
		stopTimers();
		try {
			if (recorderTask != null) {
				recorderTask.stop();
				recorderTask.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		recorderTask = null;
		recordButton.setBackgroundResource(R.drawable.new_record_button_selector);
		resetRecording();
	}

	@Override
	public void onRecordStart() {
	}

	@Override
	public void onRecordTimeChanged(int elapsedSeconds) {
		// Each tick from the recorder updates both the stored length and the display.
		recordedSeconds = elapsedSeconds;
		updateRecordTime(elapsedSeconds);
	}

	@Override
	public void onRecordFinish() {
		LogUtil2.info("最大录音长度");
		toggleRecording();
	}

	@Override
	public void onRecordStopped() {
		LogUtil2.info("录音停止");
		resetRecordingViews();
		stopTimers();
	}

	private void updateRecordTime(int seconds) {
		setTextById(R.id.recored_time, String.format(timeFormat, seconds / 60, seconds % 60));
		// Converts seconds into a percentage of the 300000 ms cap: 90 seconds gives 9000000 /
		// 300000 = 30, and 300 seconds gives 100.
		int currentTime = seconds * 100 * 1000;
		int finalNumber = currentTime / maxDurationMs;
		LogUtil2.debug("那啥"+finalNumber);
		progressBar.setProgress(finalNumber);
	}

	@Override
	public void handleUiErrorEventForRecordAudio() {
		super.handleUiErrorEventForRecordAudio();
		recording = false;
		recordButton.setBackgroundResource(R.drawable.new_record_button_selector);
		recordButton.setEnabled(true);
		stopTimers();
		doneButton.setEnabled(false);
		doneButton.setImageResource(R.drawable.icon_ok_off);
		playButton.setBackgroundResource(R.drawable.new_record_play_selector);
		playButton.setEnabled(false);
		redoButton.setEnabled(false);
		setTextById(R.id.recored_time, "00:00");
		setTextById(R.id.max_recored_time, "05:00");
		updateRecordTime(0);
		ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtRecordAudioError));
	}


	@Override
	public void onVolumeChanged(int amplitude) {
	}
}
