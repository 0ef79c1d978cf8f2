/*
 * Lets the user customize a gift before sending: they type a message, hold a button to record a
 * voice clip, can replay or redo it, and tapping done broadcasts an upload request for the clip.
 * The record button switches roles: a touch listener drives recording until onRecordFinish turns
 * it into a play/stop click button, and redoRecording switches it back. Recorder time callbacks
 * are passed to timerHandler as messages. One broadcast receiver, registered in onPrepareData and
 * unregistered through releaseResources when the screen finishes, listens for the upload result,
 * the background-id reply and the downloaded background picture. The gift comes from the launching
 * intent, and its background picture is used from local storage or else requested for download.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.io.File;
import java.io.IOException;

import net.dalrira.Gifts;

/**
 * 编辑自定义礼物（留言与录音）
 */
public class EditGiftAcitivty extends TitleBarActivity implements
		MusicPlayerCallback, AudioRecordCallback {

	/**
	 * Decoded custom background shown on mainLayout; its bitmap is recycled in onDestroy.
	 */
	private BitmapDrawable backgroundDrawable;
	/**
	 * Short-lived player used by measureRecordingSeconds to read the clip length; it is released
	 * and nulled before that method returns.
	 */
	private MediaPlayer mediaPlayer;
	private static final String logTag = null;
	/**
	 * Player for replaying the recorded clip; null means nothing is playing, which togglePlayback
	 * uses to choose between starting and stopping.
	 */
	private ALMusicPlayer musicPlayer;
	EditText messageEdit;
	private TextView priceText;
	private CheckBox broadcastCheckBox;
	private Button recordButton;
	private Button redoButton;
	private ImageView doneView;
	private Gifts gift;
	private View mainLayout;
	/**
	 * Name used both when registering with App and as the log tag.
	 */
	private final String activityTag = "EditGiftAcitivty";
	private boolean muted = false;
	private final String audioExtension = ".amr";
	private final String audioPath;
	/**
	 * Recording cap in milliseconds handed to each new recorder task; 300000 ms is five minutes.
	 */
	private final int maxRecordMillis = 300000;
	/**
	 * Current recorder; its output file being non-null is what validateInput and confirmQuit count
	 * as having audio, and redoRecording releases and nulls it.
	 */
	NewALAudioRecorderTask recorderTask;
	/**
	 * Sent back to the caller as the "fileid" extra in saveAndReturn; no method of this class
	 * assigns it.
	 */
	String fileId;

	private int recordLimit = maxRecordMillis;
	private String outputPath;

	/**
	 * Both paths start as the app's audio directory, read when the activity object is constructed.
	 */
	public EditGiftAcitivty() {
		audioPath = App.AUDIO_PATH;
		outputPath = audioPath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityTag);
		// Views must exist before onPrepareLoad binds gift data to them.
		initViews(null);
		onPrepareLoad();

		// Uses the gift that onPrepareLoad read from the intent, so it must come after that call.
		requestBackgroundId();
	}

	void initViews(View v) {

		// The content layout must be added before the findViewById lookups below, or they return
		// null.
		addContentLayout(R.layout.custom_gift_activity);

		hideRightButton(true);

		leftUseImageButton(false);

		this.setSlidConfig(SligConfig.NON);

		hideTitleBar();

		mainLayout = findViewById(R.id.main_layout);
		recordButton = (Button) findViewById(R.id.record);
		redoButton = (Button) findViewById(R.id.redo);

		// At first the record button records on touch; resetRecordButton later swaps this for a
		// click listener that plays the clip.
		recordButton.setOnTouchListener(recordTouchListener);

		setViewOnclickListener(R.id.play, this);
		setViewOnclickListener(R.id.redo, this);

		setViewOnclickListener(R.id.view_back, this);
		setViewOnclickListener(R.id.view_done, this);
		doneView = (ImageView) findViewById(R.id.view_done);
		messageEdit = (EditText) findViewById(R.id.edit);
		priceText = (TextView) findViewById(R.id.gift_price);
		broadcastCheckBox = (CheckBox) findViewById(R.id.checkbox_gift_broadcast);
		initRecordPopup();
		bindTextWatcher();
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		timeFormat = getResources().getString(R.string.timer_format);
		Intent intent = getIntent();
		// Read before onPrepareData registers the receiver and before bindGiftInfo fills the price
		// views.
		gift = (Gifts) intent.getSerializableExtra("gift");
		onPrepareData();
		bindGiftInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops recording and playback on pause but keeps the recorder task, so the recorded file
		// stays available.
		stopAudio();
	}

	private void stopAudio() {
		if (recorderTask != null) {
			recorderTask.stop();
		}

		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_done:

			submitGift();

			break;
		case R.id.view_back:
			confirmQuit();
			break;
		// Reached only after resetRecordButton has made the record button clickable.
		case R.id.record:

			togglePlayback();
			break;
		case R.id.redo:
			redoRecording();

			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();

		// Cleanup runs on every finish path, including saveAndReturn and the quit without content.
		releaseResources();
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();

		releaseResources();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		BitmapRecycler.recycle(backgroundDrawable);
	}

	@Override
	protected void onPrepareData() {
		super.onPrepareData();

		// One receiver covers three replies: the voice upload result, the downloaded gift picture
		// and the custom background id.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GET_CUSTOM_GIFT_BACKGROUND_ID);
		registerReceiver(resultReceiver, filter);

	}

	@Override
	protected void onPrepareView() {
		super.onPrepareView();

		// unregisterReceiver throws if the receiver is not registered, for example when
		// releaseResources runs a second time; the exception is only printed.
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void releaseResources() {
		App.unregisterActivity(this);
		onPrepareView();

		if (recorderTask != null) {
			recorderTask.stop();
			recorderTask.release();
			recorderTask = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer = null;
		}
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
		}
		// Drops pending time and progress messages so the handler does not touch views after the
		// screen has finished.
		timerHandler.removeMessages(0);
		timerHandler.removeMessages(progressMessage);
	}

	private void initRecordPopup() {
		recordPopupView = App.layoutinflater.inflate(
				R.layout.chat_record_layout, null);
		recordPopup = new PopupWindow(recordPopupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A non-focusable popup does not take input focus from the activity window, so the ongoing
		// press on the record button keeps being delivered.
		recordPopup.setFocusable(false);
		recordPopup.setOutsideTouchable(false);
		recordPopup.setBackgroundDrawable(new BitmapDrawable());
		recordPopup.setAnimationStyle(R.style.PopupAnimation);
		recordLayout1 = (LinearLayout) recordPopupView
				.findViewById(R.id.record_layout1);
		recordLayout2 = (LinearLayout) recordPopupView
				.findViewById(R.id.record_layout2);
		beatProgress = (ProgressBar) recordPopupView
				.findViewById(R.id.recording_beat);
	}

	final void showRecordPopup() {
		recordPopup
				.showAtLocation((View) findViewById(R.id.main_layout),
						Gravity.CENTER, 0, 0);
	}

	/**
	 * Each call builds a new recorder with the five-minute cap and the given file path, with this
	 * activity as callback, and stops plaza audio so the two do not play together.
	 */
	void startRecording(String fileUrl) {
		recorderTask = new NewALAudioRecorderTask(this,
				maxRecordMillis, fileUrl, "");
		recorderTask.start(this);

		PlazaFragment.stopPlazaAudioPlay();
	}
	
	/**
	 * Gets the clip length by preparing a new MediaPlayer on the recorder's output file and
	 * reading its duration; any exception is printed and the result is clamped, so callers get at
	 * least 1.
	 */
	private int measureRecordingSeconds() {
		int max = 1;
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				Log.v(activityTag, "文件playingFile:"
						+ recorderTask.getOutPutFile()
								.getCanonicalPath());
				try {
					mediaPlayer.setDataSource(recorderTask
							.getOutPutFile().getCanonicalPath());

					mediaPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			// Integer division truncates: 4700 ms gives 4, and 900 ms gives 0, which the clamp
			// below raises to 1.
			max=mediaPlayer.getDuration() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		if (max < 1) {
			max = 1;
		}
		String.valueOf(max);
		// Released on every call, so the next measurement prepares a fresh player.
		mediaPlayer.release();
		mediaPlayer = null;
		return max;
	}

	@Override
	public void onRecordStart() {
	}

	@Override
	public void onRecordStopped() {

	}

	@Override
	public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode code) {
	}
	
	/**
	 * The elapsed time goes to timerHandler as a what-0 message with the value in arg1, so the
	 * view update happens on the handler's thread.
	 */
	@Override
	public void onRecordTimeChanged(int time) {
		Message msg = timerHandler.obtainMessage();
		msg.what = 0;
		msg.arg1 = time;
		timerHandler.sendMessage(msg);
	}

	@Override
	public void onVolumeChanged(int percentage) {
		showTime(percentage);
	}

	/**
	 * When the recorder finishes, the popup closes and the record button becomes a play button
	 * with redo shown.
	 */
	@Override
	public void onRecordFinish() {
		if (recordPopup != null) {
			recordPopup.dismiss();
		}
		resetRecordButton();
	}

	/**
	 * Splits seconds into minutes and seconds for timeFormat; for example, 125 gives 2 and 5.
	 */
	private void showTime(int time) {
		setTextById(R.id.time,
				String.format(timeFormat, time / 60, time % 60));
	}

	final void clearTimeText() {
		setTextById(R.id.time, "");
	}

	/**
	 * Removing the touch listener first stops further presses from starting a new recording; taps
	 * then reach togglePlayback through onClick.
	 */
	final void resetRecordButton() {
		recordButton.setOnTouchListener(null);
		recordButton.setOnClickListener(this);
		recordButton
				.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		redoButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The reverse of resetRecordButton: it stops playback, stops and releases the recorder, hides
	 * redo and restores hold-to-record mode.
	 */
	private void redoRecording() {
		clearTimeText();
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
		}

		if (recorderTask != null) {
			recorderTask.stop();
			recorderTask.release();
			recorderTask = null;
		}

		redoButton.setVisibility(View.GONE);
		recordButton.setOnClickListener(null);
		recordButton.setOnTouchListener(recordTouchListener);
		recordButton
				.setBackgroundResource(R.drawable.gift_customize_botton_recording_selector);

	}

	/**
	 * A null musicPlayer starts a new player on the recorder's output path with countdown
	 * progress; otherwise the player is stopped and dropped.
	 */
	private void togglePlayback() {
		if (musicPlayer == null) {
			musicPlayer = new ALMusicPlayer(this,
					recorderTask.getOutPutPath(), this);
			musicPlayer.setCountDownRequest(true);
			musicPlayer.play();
			recordButton
					.setBackgroundResource(R.drawable.gift_customize_botton_stop_selector);
			PlazaFragment.stopPlazaAudioPlay();
		} else {
			musicPlayer.stop();
			musicPlayer = null;
			recordButton
					.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		}
	}

	/**
	 * The message is checked first, so an empty message shows only the no-message toast even when
	 * audio exists.
	 */
	private boolean validateInput() {
		if (messageEdit.getText().toString().length() == 0) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.string_edit_gift_for_no_msg));
			return false;
		} else {
			File recordingFile = recorderTask != null ? recorderTask
					.getOutPutFile() : null;
			boolean hasAudio = recordingFile != null;
			if (!hasAudio) {
				ToastUtil2.getInstance().showCenterLayoutToast(
						getString(R.string.string_edit_gift_for_no_audio));
				return false;
			}
		}
		return true;
	}

	/**
	 * Stops recording and playback before checking and measuring the clip; nothing is sent when
	 * the input is invalid or App.isSendDataEnable() is false.
	 */
	private void submitGift() {
		stopRecordingUi();
		stopPlaybackUi();
		if (!validateInput()) {
			return;
		}
		if (App.isSendDataEnable()) {
			int seconds = measureRecordingSeconds();
			if (seconds > 0) {
				showLoadingProgress();
				Intent intentRequestUpload = new Intent(
						Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
				intentRequestUpload.putExtra("fileUrl",
						recorderTask.getOutPutPath());
				// fileName is the current epoch milliseconds doubled, as a decimal string; fileUrl
				// and viewId both carry the recorder's output path.
				intentRequestUpload.putExtra("fileName", ""
						+ System.currentTimeMillis() * 2);
				intentRequestUpload.putExtra("viewId",
						recorderTask.getOutPutPath());
				intentRequestUpload.putExtra("len", ""
						+ seconds);
				intentRequestUpload.putExtra("isNeedScore", false);
				sendBroadcast(intentRequestUpload);
			}
		}

	}

	/**
	 * Stops a running recorder but keeps the task, and sets the button image to the recording
	 * state; stopPlaybackUi, called after it, switches to the play image only if something was
	 * playing.
	 */
	private void stopRecordingUi() {
		if (recorderTask != null) {
			recorderTask.stop();
		}
		recordButton
				.setBackgroundResource(R.drawable.gift_customize_botton_recording_selector);
	}

	private void stopPlaybackUi() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
			recordButton
					.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		}
	}

	@Override
	public void onMusicPlay() {
	}

	/**
	 * When playback stops, the button shows play again and the time text shows the whole clip
	 * length in place of the progress.
	 */
	@Override
	public void onMusicStop() {
		recordButton
				.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);

		showPlaybackTime();
	}

	@Override
	public void onMusicPause() {
	}

	@Override
	public void onMusicError() {
		recordButton
				.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
	}

	@Override
	public void onMusicProgressChanged(int progress) {
		showMusicProgress(progress);
	}

	private void showMusicProgress(int progress) {
		setTextById(R.id.time, TimeUtil.formatClockDuration(progress));
	}

	private void showPlaybackTime() {
		int seconds = measureRecordingSeconds();
		setTextById(R.id.time, TimeUtil.formatClockDuration(seconds));
	}

	LinearLayout recordLayout1, recordLayout2;
	ProgressBar beatProgress;

	PopupWindow recordPopup;
	private View recordPopupView;

	boolean isRecording = false;
	boolean isCanceled = false;
	/** Set while a finished recording is being handed over; a release then skips the length check. */
	boolean recordReady = false;

	long startTime = 0, endTime = 0;

	/**
	 * Stores the clip length in seconds (at least 1) and the broadcast choice on the gift, then
	 * returns fileId, the message and the gift with RESULT_OK; finish also runs releaseResources.
	 */
	final void saveAndReturn() {
		int seconds = measureRecordingSeconds();
		gift.setVoclen(""
				+ seconds);
		gift.setNotice(broadcastCheckBox.isChecked());

		Intent intent = new Intent();
		intent.putExtra("fileid", fileId);
		intent.putExtra("txt", messageEdit.getText().toString());
		intent.putExtra("gift", gift);

		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Uses the silver price icon when the gift is priced in yuanbao and the default icon
	 * otherwise, and shows the price followed by a fixed suffix. The broadcast checkbox takes the
	 * gift's notice flag and is visible only when precious is exactly "true".
	 */
	private void bindGiftInfo() {
		if (gift != null) {
			boolean isYuanbao = Gifts.MONEY_TYPE_YUANBAO.equals(gift
					.getMoneyType());
			int priceIconId = R.drawable.gift_icon_price_mini;

			String desc1Template = App.ctx
					.getString(R.string.plaza_gift_show_content);

			String price = gift.getPrice();
			if (isYuanbao) {
				priceIconId = R.drawable.gift_icon_silver_mini;
				desc1Template = App.ctx
						.getString(R.string.plaza_gift_show_content_yuanbao);
			}

			String.format(desc1Template, price, gift.getName(),
					gift.getPoints());

			Gifts dbGift = null;
			if (!TextUtils.isEmpty(gift.getId())) {

				dbGift = App.dbUtil.loadCurGiftById(gift.getId());
				if (dbGift != null && !TextUtils.isEmpty(dbGift.getDesc2())) {
					dbGift.getDesc2();
				}
			}
			priceText.setText(price
					+ " "
					+ getString(R.string.string_send_gift__vip_text_attetion));

			setPriceDrawable(priceIconId, priceText, 1);


			broadcastCheckBox.setChecked(gift.isNotice());

			if (!TextUtils.isEmpty(gift.getPrecious())
					&& gift.getPrecious().equals("true")) {
				broadcastCheckBox.setVisibility(View.VISIBLE);
			} else {
				broadcastCheckBox.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the icon at 12 dp square beside the text: type 1 puts it on the left, type 2 on the
	 * right, and any other type changes nothing. setBounds is needed because setCompoundDrawables
	 * uses the drawable's own bounds.
	 */
	private void setPriceDrawable(final int priceIconId, final TextView textView,
			int type) {
		Drawable drawable = App.ctx.getResources().getDrawable(priceIconId);
		drawable.setBounds(0, 0, App.dip2px(App.ctx, 12),
				App.dip2px(App.ctx, 12));
		if (type == 1) {
			textView.setCompoundDrawables(drawable, null, null, null);
		} else if (type == 2) {
			textView.setCompoundDrawables(null, null, drawable, null);
		}

	}

	private String timeFormat;
	/**
	 * Message codes for timerHandler besides 0, which carries recording time; releaseResources
	 * also clears progressMessage.
	 */
	private final int progressMessage = 1, playEndMessage = 2;
	private final int refreshInterval = 50;

	/**
	 * Created when the object is initialised with this activity, so they exist before initViews
	 * and onPrepareData attach them.
	 */
	private View.OnTouchListener recordTouchListener = new RecordTouchListener(this);
	Handler timerHandler = new RecordHandler(this);

	private BroadcastReceiver resultReceiver = new EditGiftReceiver(this);

	/**
	 * Does nothing when the gift has no background id; otherwise asks for the picture to be
	 * fetched into the gifts folder, using the bare file id as both file id and view id.
	 */
	private void downloadBackground() {
		if (!TextUtils.isEmpty(gift.getBackpic())) {
			Intent intentStartDownload = new Intent(
					Events.ACTION_REQUEST_DOWNLOAD_GIFT_PICTURE);
			intentStartDownload.putExtra("fileid",
					App.getBareFileId(gift.getBackpic()));
			intentStartDownload.putExtra("viewid",
					App.getBareFileId(gift.getBackpic()));
			intentStartDownload.putExtra("path", App.GIFTS_PATH);
			sendBroadcast(intentStartDownload);
		}
	}

	/**
	 * The reply's file id is not compared; applyCustomBackground looks for the local file again
	 * and requests another download if it is still missing.
	 */
	void handlePictureDownloaded(Intent intent) {
		if (intent != null) {
			intent.getStringExtra("fileid");
			applyCustomBackground();
		}
	}

	/**
	 * A local copy found by App replaces the default background view; otherwise a download is
	 * requested.
	 */
	private void applyCustomBackground() {
		String fullFileName = App.getLocalFileByFileId(App.GIFTS_PATH,
				gift.getBackpic());
		if (fullFileName != null) {
			backgroundDrawable = (BitmapDrawable) BitmapDrawable
					.createFromPath(fullFileName);
			mainLayout.setBackgroundDrawable(backgroundDrawable);
			goneById(R.id.default_custom_gift);
		} else {
			downloadBackground();
		}
	}

	/**
	 * Finishes at once and returns true when there is neither message text nor a recorded file;
	 * otherwise shows a dialog and returns false, and only the left (discard) button gets a
	 * listener.
	 */
	private boolean confirmQuit() {
		File recordingFile = recorderTask != null ? recorderTask
				.getOutPutFile() : null;
		boolean nothingToSave = messageEdit.getText().toString().length() == 0
				&& recordingFile == null;
		if (nothingToSave) {
			finish();
			return true;
		} else {
			AlertDialogCreator dialog = AlertDialogCreator
					.createTwoButtonNormalDialog(this, false);

			dialog.setMessage(getString(R.string.string_are_u_sure_to_quit_edit));
			dialog.setRightButtonName(getString(R.string.string_continue_to_edit));
			dialog.setLeftButtonName(getString(R.string.string_discard));
			dialog.setTitle(getString(R.string.string_are_u_sure_to_quit_edit_title));

			dialog.setLeftKeyListener(new QuitConfirmListener(this));
			dialog.showDialog();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		confirmQuit();
	}

	/**
	 * Asks by broadcast for this gift's custom background file id.
	 */
	private void requestBackgroundId() {
		Intent intent = new Intent(Events.ACTION_REQUEST_CUSTOM_GIFT_BACKGROUND_ID);
		intent.putExtra("id", gift.getId());
		sendBroadcast(intent);
	}

	/**
	 * Replies for other gifts are ignored; because gift.getId() is the receiver of equals, a
	 * missing reply id simply fails the match. A matching reply sets the background id and applies
	 * it.
	 */
	void handleBackgroundId(Intent intent) {
		String id = intent.getStringExtra("giftId");
		String fileid = intent.getStringExtra("fileid");
		if (gift.getId().equals(id)) {
			gift.setBackpic(fileid);
			applyCustomBackground();
		}
	}

	private void bindTextWatcher() {
		messageEdit.addTextChangedListener(new WordCountWatcher(this));
	}

	/**
	 * On a recording error the take is discarded through redoRecording, which puts the button back
	 * in hold-to-record mode, and then an error toast is shown.
	 */
	@Override
	public void handleUiErrorEventForRecordAudio() {
		super.handleUiErrorEventForRecordAudio();
		redoRecording();
		ToastUtil2.getInstance().showCenterToast(
				getString(R.string.TxtRecordAudioError));
	}

}
