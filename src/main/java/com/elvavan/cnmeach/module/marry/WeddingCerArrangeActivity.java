/*
 * Drives the screen where a user arranges a wedding ceremony: it loads the ceremony record,
 * collects a text or recorded voice oath, a date, a time slot, invitees and the couple roles, then
 * submits them after confirmation. onCreate builds the views and popups, wires listeners and
 * starts an asynchronous info request whose result reaches handleRequestWedBuzhiInfo and fills the
 * form. Child screens are all started with request code 0 and report back through distinct result
 * codes in onActivityResult. oathReady, selectedDate and selectedTime together gate submission,
 * and the recorder task, music player and MediaPlayer share the recorded file, released in
 * releaseResources.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DateFormatUtil;
import com.elvavan.cnmeach.common.util.DrawableRecycleUtil;
import com.elvavan.cnmeach.common.util.DurationFormatUtil;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.StringCheckUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import net.dalrira.WeddingCer;
import net.dalrira.WeddingTime;
import net.calnovan.ALXmppEvent;

public class WeddingCerArrangeActivity extends BaseActivity implements
		OnClickListener, MusicPlayerCallback,
		AudioRecordCallback {
	private static final String logTag = null;
	private LinearLayout txtLayout;
	private FrameLayout voiceLayout;
	TextView myTxtOath;
	private TextView loveDeclaration;
	private TextView invitationValue;
	TextView weddingTimeText;
	private TextView weddingDateText;
	private TextView settingValue;

	private PopupWindow calendarPopup;
	private ImageView calendarBack;
	private ImageView calendarConfirm;
	private TextView calendarToday;
	private GridView calendarGrid;
	CalendarGridViewAdapter calendarAdapter;
	private String timerFormat;
	private ALMusicPlayer musicPlayer;
	private View recordView;
	private LinearLayout recordLayout1;
	private LinearLayout recordLayout2;
	ProgressBar recordingBeat;


	NewALAudioRecorderTask recorderTask;
	private int invitedCount;
	ArrayList<Integer> unavailableIds;
	int timeId;
	boolean attChecked;
	boolean famousChecked;
	boolean orgChecked;
	int purchasedCount;
	User manUser;
	User womanUser;
	private MediaPlayer mediaPlayer;
	private ImageButton backButton;
	private ImageButton editOrSaveButton;
	private TextView titleView;
	private LinearLayout switchTxtEdit;
	private LinearLayout switchVoiceEdit;
	private ImageView recordOathVoice;
	private ImageView reRecordOathVoice;
	private TextView voiceLength;
	private NetworkedCacheableImageView avatarView;
	/**
	 * Recording cap in milliseconds: 5 * 60 * 1000 = 300000, i.e. five minutes.
	 */
	private final int maxRecordDuration = 5 * 60 * 1000;
	long startTime = 0;
	long endTime = 0;
	/**
	 * Initialised to false and never read or changed in the methods shown here.
	 */
	boolean pendingFlag = false;
	PopupWindow recordPopup = null;
	boolean txtEditMode = false;
	/**
	 * Empty until a date is chosen; the confirm, submit and time-selection checks all treat empty
	 * as "no date yet".
	 */
	String selectedDate = "";
	/**
	 * Submission gate: set true by a non-empty text oath result or a finished recording, and
	 * cleared on switching modes or re-recording.
	 */
	private boolean oathReady = false;
	String selectedTime = "";
	/**
	 * Starts as an empty list and is replaced wholesale by the invitation screen's result.
	 */
	ArrayList<User> invitedUsers = new ArrayList<User>();
	WeddingCer weddingCer;
	String myJid;
	String otherJid;

	/**
	 * Left-button handler of the submit confirmation dialog.
	 */
	private DialogCallback submitListener = new WeddingCerDialogCallback(this);
	/**
	 * Left-button handler of the success dialog shown after a submit succeeds.
	 */
	private OnClickListener successListener = new WeddingCerGoToMarryClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "WeddingCerArrangeActivity");
		setContentRes(R.layout.wedding_cer_arrange_layout);
		loadBitmapDrawable();
		setBackground(R.id.parents, background);
		initViews();
		initTitleBar();
		bindClickListeners();
		loadWeddingInfo();
		registerUploadReceiver();
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		// Replaces the inherited background with the wedding artwork; destroyBitmapDrawable
		// recycles it again in onDestroy.
		background = BitmapUtil.createBitmapDrawable(R.drawable.married_bg);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		DrawableRecycleUtil.recycle(background);
	}

	private void initViews() {
		// Both jids come from the launching intent; otherJid is forwarded to the settings and
		// invitation screens.
		myJid = getIntent().getStringExtra("jid");
		otherJid = getIntent().getStringExtra("otherJid");
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.view_back);
		editOrSaveButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		switchTxtEdit = (LinearLayout) findViewById(R.id.switch_txt_edit);
		switchVoiceEdit = (LinearLayout) findViewById(R.id.switch_voice_edit);
		recordOathVoice = (ImageView) findViewById(R.id.record_oath_voice);
		reRecordOathVoice = (ImageView) findViewById(R.id.re_record_oath_voice);
		voiceLength = (TextView) findViewById(R.id.voice_lengh);
		avatarView = (NetworkedCacheableImageView) findViewById(R.id.avatar);
		txtLayout = (LinearLayout) findViewById(R.id.txt_layout);
		voiceLayout = (FrameLayout) findViewById(R.id.voice_layout);
		myTxtOath = (TextView) findViewById(R.id.my_txt_oath);
		loveDeclaration = (TextView) findViewById(R.id.love_declaration);
		// Kept for showRecordTime, which formats minutes and seconds with it.
		timerFormat = getResources().getString(R.string.timer_format);
		invitationValue = (TextView) findViewById(R.id.invitation_value);
		weddingTimeText = (TextView) findViewById(R.id.wedding_time);
		weddingDateText = (TextView) findViewById(R.id.wedding_date);
		settingValue = (TextView) findViewById(R.id.setting_value);
		// Both popups are created once here and reused for every show.
		initCalendarPopup();
		initRecordPopup();
	}

	private void initRecordPopup() {
		recordView = App.layoutinflater.inflate(R.layout.chat_record_layout,
				null);
		recordPopup = new PopupWindow(recordView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Not focusable, so showing it does not take focus from the activity while the user is
		// recording.
		recordPopup.setFocusable(false);
		recordPopup.setOutsideTouchable(false);
		// Playback controls in the shared recording layout are hidden because this popup only
		// shows recording progress.
		recordPopup.setBackgroundDrawable(new BitmapDrawable());
		recordPopup.setAnimationStyle(R.style.PopupAnimation);
		recordLayout1 = (LinearLayout) recordView
				.findViewById(R.id.record_layout1);
		recordLayout2 = (LinearLayout) recordView
				.findViewById(R.id.record_layout2);
		recordingBeat = (ProgressBar) recordView
				.findViewById(R.id.recording_beat);
		recordView.findViewById(R.id.play).setVisibility(View.GONE);
	}

	private void initTitleBar() {
		setTextView(titleView, getString(R.string.string_wedding_cer_arrange));
		setBackgroundRes(editOrSaveButton, R.drawable.toolbar_button_defaults);
		showView(editOrSaveButton);
	}

	private void initCalendarPopup() {
		View popupView = App.layoutinflater.inflate(R.layout.calendar_main,
				null);

		calendarPopup = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Focusable, unlike the record popup, so the calendar takes input while it is open.
		calendarPopup.setFocusable(true);
		calendarPopup.setOutsideTouchable(false);
		calendarPopup.setBackgroundDrawable(new BitmapDrawable());
		calendarPopup.setAnimationStyle(R.style.PopupAnimation);
		calendarBack = (ImageView) popupView.findViewById(R.id.back);
		calendarConfirm = (ImageView) popupView.findViewById(R.id.confirm);
		calendarToday = (TextView) popupView.findViewById(R.id.today);
		calendarGrid = (GridView) popupView.findViewById(R.id.gridview);
		calendarToday.setText(DateFormatUtil.formatDate(System.currentTimeMillis()));
		// The adapter starts at the current calendar month; fillWeddingInfo later feeds it the
		// unavailable dates.
		calendarAdapter = new CalendarGridViewAdapter(
				Calendar.getInstance());
		calendarGrid.setAdapter(calendarAdapter);
		calendarGrid
				.setOnItemClickListener(new WeddingDateItemClickListener(this));

	}

	private void showCalendarPopup() {
		// Anchored through the select_date view's window and slid in from the bottom edge.
		calendarPopup.showAtLocation((View) findViewById(R.id.select_date),
				Gravity.BOTTOM, 0, 0);
	}

	final void showRecordPopup() {
		recordPopup.showAtLocation((View) findViewById(R.id.select_date),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Does nothing until the ceremony record has loaded; the URL is reduced to a bare file id
	 * before loading.
	 */
	private void loadAvatar() {
		if (weddingCer != null) {
			String url = weddingCer.getAvatar();
			avatarView
					.loadImage(App.getBareFileId(url), false, 100.0F,
							"WeddingCerArrangeActivity");
		}
	}

	private void bindClickListeners() {
		// The record button starts with a touch listener for hold-to-record; setRecordedState
		// later swaps it for a click listener that plays the take.
		recordOathVoice.setOnTouchListener(recordTouchListener);
		setViewOnclickListener(backButton, this);
		setViewOnclickListener(editOrSaveButton, this);
		setViewOnclickListener(switchTxtEdit, this);
		setViewOnclickListener(switchVoiceEdit, this);
		setViewOnclickListener(recordOathVoice, this);
		setViewOnclickListener(reRecordOathVoice, this);
		setViewOnclickListener(R.id.invitation, this);
		setViewOnclickListener(R.id.select_date, this);
		setViewOnclickListener(R.id.select_time, this);
		setViewOnclickListener(R.id.setting_bestfriends, this);
		setViewOnclickListener(calendarBack, this);
		setViewOnclickListener(calendarConfirm, this);
		setViewOnclickListener(myTxtOath, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.back:
			calendarPopup.dismiss();
			break;
		case R.id.confirm:
			// Without a picked date the confirm tap is ignored and the popup stays open.
			if (!StringCheckUtil.isEmpty(selectedDate)) {
				setTextView(weddingDateText, selectedDate);
				weddingDateText.setTextColor(getResources().getColor(
						R.color.new_tab_checked));
				calendarPopup.dismiss();
			}
			break;
		case R.id.btn_edit_or_save:
			// Submission needs an oath first, then both a date and a time; e.g. oath done and date
			// set but no time shows the "select time" toast.
			if (!oathReady) {
				ToastUtil.getInstance().showToast(
						getString(R.string.string_please_edit_oath));
			} else {
				if (!StringCheckUtil.isEmpty(selectedDate)
						&& !TextUtils.isEmpty(selectedTime)) {
					showSubmitConfirmDialog();
				} else {
					ToastUtil.getInstance().showToast(
							getString(R.string.string_please_select_wedding_time));
				}
			}
			break;
		case R.id.my_txt_oath:
			// Tapping the existing text oath reopens the editor but, unlike switch_txt_edit,
			// leaves oathReady as it was.
			goneView(voiceLayout);
			showView(txtLayout);
			openEditTxtOath();
			resetRecordState();
			txtEditMode = true;
			break;
		case R.id.switch_voice_edit:
			goneView(txtLayout);
			showView(voiceLayout);
			// Switching to voice discards the text oath, so a text oath cannot be submitted
			// alongside a recording.
			setTextView(myTxtOath, "");
			oathReady = false;
			txtEditMode = false;
			break;
		case R.id.switch_txt_edit:
			goneView(voiceLayout);
			showView(txtLayout);
			openEditTxtOath();
			resetRecordState();
			oathReady = false;
			txtEditMode = true;
			break;
		case R.id.record_oath_voice:
			// Only reachable after a recording finishes, since the click listener is attached in
			// setRecordedState.
			togglePlayback();
			break;
		case R.id.re_record_oath_voice:
			resetRecordState();
			oathReady = false;
			break;
		case R.id.invitation:
			openInvitationActivity();
			break;
		case R.id.setting_bestfriends:
			openSettingActivity();
			break;
		case R.id.select_date:
			showCalendarPopup();
			break;
		case R.id.select_time:
			// Time slots depend on the date, so a date must be chosen first.
			if (StringCheckUtil.isEmpty(selectedDate)) {
				ToastUtil.getInstance().showToast(
						getString(R.string.string_please_select_wedding_date));
			} else {
				openTimeActivity();
			}
			break;
		}
	}

	private void openSettingActivity() {
		Intent intent = new Intent(this, SettingManAndWomanActivity.class);
		intent.putExtra("otherJid", otherJid);
		// Results come back with result code 4 carrying "man" and "woman".
		startMyActivityForResult(intent, 0);
	}

	private void openInvitationActivity() {
		Intent intent = new Intent(this, SendInvitationActivity.class);
		// Ignored until the ceremony record has loaded; the remaining invitation count is passed
		// as the selection maximum.
		if (weddingCer != null) {
			intent.putExtra("max", weddingCer.getLave());
			intent.putExtra("isSec", true);
			intent.putExtra("marryId", weddingCer.getMarryId());
			intent.putExtra("otherJid", otherJid);
			startMyActivityForResult(intent, 0);
		}
	}

	private void openTimeActivity() {
		Intent intent = new Intent(this, SelectWeddingTimeActivity.class);
		intent.putExtra("date", selectedDate);
		intent.putExtra("cer", weddingCer);
		intent.putExtra("ids", unavailableIds);
		String todayString = DateFormatUtil.formatDate(Calendar.getInstance()
				.getTime().getTime());
		// selectedDate is compared as text, so it must use the same DateFormatUtil format as
		// todayString for the "expired" flag to be set on today's date.
		if (selectedDate.equals(todayString)) {
			intent.putExtra("expired", true);
		}
		startMyActivityForResult(intent, 0);
	}

	private void showSubmitConfirmDialog() {
		// Reads the nick from weddingCer, so it expects the ceremony record to have loaded;
		// arguments are invitation count, date, time and nick in that order.
		String content = String.format(
				getString(R.string.string_submit_wedding_cer_secong_confirm_content),
				invitedCount, selectedDate, selectedTime, weddingCer.getNick());
		AlertDialogCreator dialogCreator = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		dialogCreator.setMessage(content);
		dialogCreator
				.setTitle(getString(R.string.string_submit_wedding_cer_secong_confirm));
		dialogCreator.setLeftKeyListener(submitListener);
		dialogCreator.showDialog();
	}

	private void showSubmitSuccessDialog() {
		String content = "";
		// With no purchased invitations the message leaves out the purchased count; otherwise both
		// counts are filled in.
		if (purchasedCount == 0) {
			content = String
					.format(getString(R.string.string_success_submit_wedding_dialog_content2),
							invitedCount);
		} else {
			content = String.format(
					getString(R.string.string_success_submit_wedding_dialog_content),
					invitedCount, purchasedCount);
		}
		alertDialogUtil = new AlertDialogUtil(this, false, false,
				getString(R.string.string_wedding_cer), content);
		alertDialogUtil
				.setLeftButtonName(getString(R.string.dialog_know));
		alertDialogUtil.setLeftKeyListener(successListener);
		// An empty right-button name leaves the dialog with a single acknowledgement button.
		alertDialogUtil.setRightButtonName("");
		alertDialogUtil.showDialog();
	}

	/**
	 * Starts recording into the given directory, capped at maxRecordDuration. Plaza audio is stopped so
	 * the two don't play over each other.
	 */
	void startRecording(String directory) {
		recorderTask = new NewALAudioRecorderTask(this,
				maxRecordDuration, directory, "");
		recorderTask.start(this);
		PlazaFragment.stopPlazaAudioPlay();
	}

	final void setRecordedState() {
		// Dropping the touch listener stops a further press from starting a new recording over the
		// finished take.
		recordOathVoice.setOnTouchListener(null);
		recordOathVoice.setOnClickListener(this);
		recordOathVoice
				.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		showView(recordOathVoice);
		showView(reRecordOathVoice);
		showView(voiceLength);
		oathReady = true;
	}

	@Override
	public void handleUiErrorEventForRecordAudio() {
		super.handleUiErrorEventForRecordAudio();
		resetRecordState();
		ToastUtil.getInstance().showToast(
				getString(R.string.TxtRecordAudioError));
	}

	/**
	 * Empties the duration label shown under the record button.
	 */
	final void clearVoiceLength() {
		setTextView(voiceLength, "");
	}

	/**
	 * Measures the take by preparing a fresh MediaPlayer on the recorder's output file and
	 * converting its millisecond duration to whole seconds, e.g. 2500 ms gives 2. It needs
	 * recorderTask to be non-null, and the player is released at the end, so each call reads the
	 * file again.
	 */
	private int getRecordedDuration() {
		int ret = 0;
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				Log.v("WeddingCerArrangeActivity",
						"文件playingFile:"
								+ recorderTask.getOutPutFile()
										.getCanonicalPath());
				try {
					mediaPlayer.setDataSource(recorderTask.getOutPutFile()
							.getCanonicalPath());
					mediaPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			ret = mediaPlayer.getDuration() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clamp the duration to at least one second. The same floor applies when preparation fails
		// and getDuration is never reached, so a failed read still reports 1 and
		// submitVoiceOath's length > 0 check always passes.
		ret = ret < 1 ? 1 : ret;
		String.valueOf(ret);
		mediaPlayer.release();
		mediaPlayer = null;
		return ret;
	}

	@Override
	public void onRecordStart() {
	}

	@Override
	public void onRecordStopped() {
	}

	@Override
	public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode alAudioRecordErroCode) {
	}

	Handler uiHandler = new RecordProgressHandler2(this);

	@Override
	public void onVolumeChanged(int errorCode) {
		// Forwards the level to uiHandler with what = 0, so the UI update runs through the handler
		// rather than inside the recorder callback; releaseResources clears these messages.
		Message msg = uiHandler.obtainMessage();
		msg.what = 0;
		msg.arg1 = errorCode;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void onRecordTimeChanged(int recordSecond) {
		showRecordTime(recordSecond);
	}

	@Override
	public void onRecordFinish() {
		if (recordPopup != null) {
			recordPopup.dismiss();
		}
		setRecordedState();
	}

	private void showRecordTime(int second) {
		// Splits seconds for timerFormat, e.g. 75 gives 1 minute and 15 seconds.
		setTextView(voiceLength, String.format(timerFormat, second / 60, second % 60));
	}

	/**
	 * Stops any playback and returns the button to hold-to-record; it leaves oathReady alone, so
	 * callers decide whether to clear it.
	 */
	private void resetRecordState() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
		}
		clearVoiceLength();
		reRecordOathVoice.setVisibility(View.GONE);
		recordOathVoice.setOnClickListener(null);
		recordOathVoice.setOnTouchListener(recordTouchListener);
		recordOathVoice
				.setBackgroundResource(R.drawable.gift_customize_botton_recording_selector);
	}

	private void togglePlayback() {
		// A null player means nothing is playing: a new player is built on the recorded file;
		// otherwise the current one is stopped and dropped.
		if (musicPlayer == null) {
			musicPlayer = new ALMusicPlayer(this,
					recorderTask.getOutPutPath(), this);
			musicPlayer.setCountDownRequest(true);
			musicPlayer.play();
			// Plaza audio is stopped so it does not play over the oath.
			PlazaFragment.stopPlazaAudioPlay();
			recordOathVoice
					.setBackgroundResource(R.drawable.gift_customize_botton_stop_selector);
		} else {
			musicPlayer.stop();
			musicPlayer = null;
			recordOathVoice
					.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		}
	}

	@Override
	public void onMusicPlay() {
		recordOathVoice
				.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		// Measures the recorded file again through getRecordedDuration to show its length.
		showPlayedDuration();
	}

	@Override
	public void onMusicStop() {
		// Clearing the reference makes the next tap create a new player in togglePlayback.
		musicPlayer = null;
		recordOathVoice
				.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);

	}

	@Override
	public void onMusicPause() {
	}

	@Override
	public void onMusicError() {
		recordOathVoice
				.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
	}

	@Override
	public void onMusicProgressChanged(int msec) {
		showPlayProgress(msec);
	}

	private void showPlayProgress(int msec) {
		// Playback progress arrives in milliseconds and replaces the duration text while playing.
		String progress = DurationFormatUtil.formatDuration(msec);
		setTextView(voiceLength, progress);
	}

	private void showPlayedDuration() {
		int length = getRecordedDuration();
		String lengthString = DurationFormatUtil.formatDuration(length);
		setTextView(voiceLength, lengthString);
	}

	OnTouchListener recordTouchListener = new RecordTouchListener2(this);

	private void stopRecording() {
		// Safe to call before any recording exists; only the button image changes then.
		if (recorderTask != null) {
			recorderTask.stop();
		}
		recordOathVoice
				.setBackgroundResource(R.drawable.gift_customize_botton_recording_selector);
	}

	private void stopMusicPlayer() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
			recordOathVoice
					.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		}
	}

	private void openEditTxtOath() {
		// The editor returns result code 1 with the oath under "txtOath".
		startMyActivityForResult(new Intent(this, EditTxtOathActivity.class), 0);
	}

	@Override
	public void finish() {
		releaseResources();
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		releaseResources();
		super.myNoTranstionFinish();
	}

	@Override
	protected void onDestroy() {
		destroyBitmapDrawable();
		super.onDestroy();
	}

	/**
	 * Registered in onCreate and unregistered in releaseResources.
	 */
	private BroadcastReceiver uploadResultReceiver = new UploadResultReceiver(this);

	private void registerUploadReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		registerReceiver(uploadResultReceiver, filter);
	}

	private void unregisterUploadReceiver() {
		// unregisterReceiver throws when the receiver is no longer registered, e.g. if
		// releaseResources runs twice; that failure is only logged.
		try {
			unregisterReceiver(uploadResultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releaseResources() {
		App.unregisterActivity(this);
		unregisterUploadReceiver();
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
		// Drops pending what = 0 and what = 1 messages so none arrive after the activity is
		// finishing.
		uiHandler.removeMessages(0);
		uiHandler.removeMessages(1);
	}

	private void loadWeddingInfo() {
		// When sending is disabled nothing is requested and the form stays empty; the loading
		// indicator is dismissed in the event handlers below.
		if(App.isSendDataEnable()){
			showLoadingProgress();
			new RequestWeddingCerInfoTask(this).execute("");
		}
	}
	
	/**
	 * Shows progress and starts the submit task with the uploaded voice path; the outcome arrives
	 * in handleCommitBuzhiWed.
	 */
	final void submitWeddingCerInfo(String voicePath) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			new SubmitWeddingCerInfoTask(this, voicePath).execute("");
		}
	}

	final void submitVoiceOath() {
		// 1，停止录音
		// 2，检测是否有播放
		// 3，停止播放
		stopRecording();
		stopMusicPlayer();
		if (App.isSendDataEnable()) {
			// Because getRecordedDuration never returns less than 1, this branch is taken whenever
			// sending is enabled.
			int length = getRecordedDuration();
			if (length > 0) {
				showLoadingProgress();
				Intent intent = new Intent(
						Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
				intent.putExtra("fileUrl", this.recorderTask.getOutPutPath());
				// Doubled current time in milliseconds, as text, serves as the upload's file name.
				intent.putExtra("fileName", "" + System.currentTimeMillis() * 2);
				intent.putExtra("viewId", recorderTask.getOutPutPath());
				intent.putExtra("len", "" + length);
				intent.putExtra("isNeedScore", false);
				sendBroadcast(intent);
			}
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every child screen uses request code 0; the result code tells them apart: 1 text oath, 2
		// invitations, 3 time slot, 4 couple roles.
		if (requestCode == 0) {
			if (resultCode == 1) {
				if (data.getExtras() != null) {
					String oath = data.getExtras().getString("txtOath");
					if (!StringCheckUtil.isEmpty(oath)) {
						setTextView(myTxtOath, oath);
						oathReady = true;
					} else {
						// An empty returned oath clears the gate but leaves the previous text on
						// screen.
						oathReady = false;
					}
				}
			} else if (resultCode == 2) {
				if (data.getExtras() != null) {
					invitedUsers = (ArrayList<User>) data.getExtras()
							.getSerializable("selected");
					attChecked = data.getExtras().getBoolean("isAttChecked");
					famousChecked = data.getExtras().getBoolean(
							"isFamousChecked");
					orgChecked = data.getExtras().getBoolean("isOrgChecked");
					// The label shows the count the invitation screen reports, not the size of the
					// returned list.
					invitedCount = data.getExtras().getInt("selectedCount");
					String content = String
							.format(getString(R.string.string_has_invite_person_value),
									invitedCount);
					setTextView(invitationValue, content);
				}
			} else if (resultCode == 3) {// select time
				if (data.getExtras() != null) {
					selectedTime = data.getExtras().getString("select_time");
					setTextView(weddingTimeText, selectedTime);
					weddingTimeText.setTextColor(getResources().getColor(
							R.color.new_tab_checked));
				}
			} else if (resultCode == 4) {// set man and women
				if (data.getExtras() != null) {
					manUser = (User) data.getExtras().getSerializable("man");
					womanUser = (User) data.getExtras()
							.getSerializable("woman");
					// Both roles set gives the two texts joined; one role shows only its text;
					// neither leaves the label unchanged.
					if (manUser != null && womanUser != null) {
						String manText = String
								.format(getString(R.string.string_setting_man),
										manUser.getNick());
						String womanText = String
								.format(getString(R.string.string_setting_woman),
										womanUser.getNick());
						setTextView(settingValue, manText + womanText);
						settingValue.setTextColor(getResources().getColor(
								R.color.new_tab_checked));
					} else if (manUser != null) {
						String settingText = String
								.format(getString(R.string.string_setting_man),
										manUser.getNick());
						setTextView(settingValue, settingText);
						settingValue.setTextColor(getResources().getColor(
								R.color.new_tab_checked));
					} else if (womanUser != null) {
						String settingText = String
								.format(getString(R.string.string_setting_woman),
										womanUser.getNick());
						setTextView(settingValue, settingText);
						settingValue.setTextColor(getResources().getColor(
								R.color.new_tab_checked));
					}
				}
			}
		}
    }

	private void fillWeddingInfo() {
		if (weddingCer != null) {
			// avatar
			loadAvatar();
			// A send count of 0 shows the remaining invitations; otherwise the sent count becomes
			// invitedCount and is shown.
			if (weddingCer.getSend() == 0) {// before send
				String effect = String
						.format(getString(R.string.string_current_has_invitation_value),
								weddingCer.getLave());
				setTextView(invitationValue, effect);
			} else {
				invitedCount = weddingCer.getSend();
				String effect = String
						.format(getString(R.string.string_has_invite_person_value),
								invitedCount);
				setTextView(invitationValue, effect);
			}
			//wedding date
			if (!StringCheckUtil.isEmpty(weddingCer.getDefineTime())) {
				selectedDate = weddingCer.getDefineTime();
				setTextView(weddingDateText, selectedDate);
				//wedding time
				for (WeddingTime time : weddingCer.getSection()) {
					if (time.getId() == weddingCer.getTimeId()) {
						setTextView(weddingTimeText, time.getDate());
						break;
					}
				}
				findViewById(R.id.select_date).setEnabled(false);
				findViewById(R.id.select_time).setEnabled(false);
			} else {
				setTextView(weddingDateText, getString(R.string.string_click_setting_wedding_start_date));
			}
			// invalid dates
			if(weddingCer.getInvilidTime() != null && weddingCer.getInvilidTime().size() > 0){
				calendarAdapter.setDatas(weddingCer.getInvilidTime());
				calendarAdapter.notifyDataSetChanged();
			}
			//other mention content
			setTextView(loveDeclaration, String.format(getString(R.string.string_edit_oath_layout_notice), weddingCer.getNick()));
		}
	}

	@Override
	public void handleCommitBuzhiWed(ALXmppEvent event) {
		super.handleCommitBuzhiWed(event);
		dismissLoadingProgress();
		// Result 0 marks the relation status as 6 and shows the success dialog; codes 101 to 105
		// and 999 show matching toasts; any other code only dismisses the progress indicator.
		switch (event.getIntData()) {
		case 0:
			App.myVcard.getRelation().setMarStatus(6);
			showSubmitSuccessDialog();
			break;
		case 101:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_need_repropose));
			break;
		case 102:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_not_array_wedding));
			break;
		case 103:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_this_date_has_other_user_book));
			break;
		case 104:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_buy_more_invication_dialog_content));
			break;
		case 105:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_submit_wedding_arrange_time_out));
			break;
		case 999:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_other_error_toast));
			break;
		}
	}

	@Override
	public void handleRequestWedBuzhiInfo(ALXmppEvent event) {
		super.handleRequestWedBuzhiInfo(event);
		dismissLoadingProgress();
		switch (event.getIntData()) {
		case 0:
			// On success the record is stored and the form filled; on 101, 102 or 999 a toast is
			// shown and weddingCer stays null, so invitation and submit actions remain inert.
			weddingCer = (WeddingCer) event.getData();
			fillWeddingInfo();		
			break;
		case 101:
			ToastUtil.getInstance()
					.showToast(getString(R.string.stirng_no_exits_marry_info));
			break;
		case 102:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_no_arrival_this_stage));
			break;
		case 999:
			ToastUtil.getInstance()
					.showToast(getString(R.string.string_other_error_toast));
			break;
		}
	}
}
