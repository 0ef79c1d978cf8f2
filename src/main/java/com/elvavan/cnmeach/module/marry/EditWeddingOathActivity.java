/*
 * Lets the user record a voice oath or write a text oath and then accept a marriage proposal,
 * shown over a wedding scene built from the partner and props passed in the launching Intent. The
 * record button's touch listener drives a NewALAudioRecorderTask, whose callbacks feed the timer
 * label and the volume handler. Once recording finishes, the same button switches to playing the
 * file back. Text returns from EditTxtOathActivity through onActivityResult. Saving sends a text
 * oath straight to agreePropose, while a voice oath is broadcast first and reaches agreePropose
 * only when the upload-result receiver gets a file id. The fields hasOath and isTxtMode decide
 * whether saving proceeds and which path it takes.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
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
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.io.IOException;

import net.dalrira.MarryInfo;
import net.dalrira.MarryProps;
import net.calnovan.ALXmppEvent;

/**
 * Implements both the music player and the audio recorder callbacks, so this one instance is
 * passed as the callback for recording and for playback.
 */
public class EditWeddingOathActivity extends BaseActivity implements View.OnClickListener, MusicPlayerCallback, AudioRecordCallback {

	private static final String TAG = null;
	private ImageButton backButton;
	private ImageButton saveButton;
	private TextView titleView;
	private LinearLayout editWedding;
	/**
	 * Partner whose nick fills the love declaration and whose avatar is shown; when null, both are
	 * left untouched.
	 */
	User partner;
	private MarryProps robeProp;
	private MarryProps ringProp;
	private MarryProps backgroundProp;
	private MarryProps giftProp;
	private MarryProps styleProp;
	private LinearLayout switchTxtEdit;
	private LinearLayout switchVoiceEdit;
	private ImageView recordOathVoice;
	private ImageView reRecordOathVoice;
	private TextView voiceLength;
	private NetworkedCacheableImageView avatarView;
	private NetworkedCacheableImageView ringImage;
	private ImageView manIcon;
	private ImageView womanIcon;
	private LinearLayout txtLayout;
	private FrameLayout voiceLayout;
	TextView myTxtOath;
	NewALAudioRecorderTask recorderTask;
	private View recordPopupView;
	private LinearLayout recordLayout1;
	private LinearLayout recordLayout2;
	ProgressBar recordingBeat;
	private MediaPlayer mediaPlayer;
	/**
	 * Recording limit in milliseconds: 1000 * 60 * 5 = 300000, or five minutes, handed to each new
	 * recorder task.
	 */
	private final int maxRecordDuration = 1000 * 60 * 5;
	private ALMusicPlayer musicPlayer;
	/**
	 * Format string from resources, filled with minutes and seconds by updateTimerLabel.
	 */
	private String timerFormat;
	private TextView loveDeclaration;
	long startTime = 0;
	long endTime = 0;
	boolean hasPendingState = false;
	/**
	 * True while the text path is active; on save it chooses between agreePropose(null) and
	 * submitVoiceOath.
	 */
	private boolean isTxtMode = false;
	/**
	 * Whether a usable oath exists. It is set by showRecordedState and by a non-empty text result,
	 * cleared on mode switches and re-recording, and checked before anything is submitted.
	 */
	private boolean hasOath = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in releaseResources, which runs from both finish paths.
		App.registerActivity(this, "EditWeddingOathActivity");
		setContentRes(R.layout.propose_activity);
		// The default background must be loaded before setBackground reads the inherited
		// background field; initViews may then replace it with a prop-specific one.
		loadBitmapDrawable();
		setBackground(R.id.parents, background);
		initViews();
		initTitleBar();
		initListeners();
		// Registered before any voice oath can be submitted, because the voice submission only
		// continues when the upload result broadcast arrives.
		registerUploadReceiver();
	}

	private void initViews() {
		// Extras are read by key; a missing one stays null, and its matching image step below is
		// skipped.
		partner = (User) getIntent().getSerializableExtra("u");
		styleProp = (MarryProps) getIntent().getSerializableExtra("style");
		robeProp = (MarryProps) getIntent().getSerializableExtra("robe");
		ringProp = (MarryProps) getIntent().getSerializableExtra("ring");
		backgroundProp = (MarryProps) getIntent().getSerializableExtra("background");
		giftProp = (MarryProps) getIntent().getSerializableExtra("gift");
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.view_back);
		saveButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		editWedding = (LinearLayout) findViewById(R.id.edit_wedding);
		showView(editWedding);
		hideView(findViewById(R.id.botton_layout));
		switchTxtEdit = (LinearLayout) findViewById(R.id.switch_txt_edit);
		switchVoiceEdit = (LinearLayout) findViewById(R.id.switch_voice_edit);
		recordOathVoice = (ImageView) findViewById(R.id.record_oath_voice);
		reRecordOathVoice = (ImageView) findViewById(R.id.re_record_oath_voice);
		voiceLength = (TextView) findViewById(R.id.voice_lengh);
		avatarView = (NetworkedCacheableImageView) findViewById(R.id.avatar);
		ringImage = (NetworkedCacheableImageView) findViewById(R.id.ring_img);
		womanIcon = (ImageView) findViewById(R.id.womain_icon);
		manIcon = (ImageView) findViewById(R.id.main_icon);
		txtLayout = (LinearLayout) findViewById(R.id.txt_layout);
		voiceLayout = (FrameLayout) findViewById(R.id.voice_layout);
		myTxtOath = (TextView) findViewById(R.id.my_txt_oath);
		loveDeclaration = (TextView) findViewById(R.id.love_declaration);
		timerFormat = getResources().getString(R.string.timer_format);
		loadAvatar();
		if (backgroundProp != null) {
			// A missing or unparsable id becomes 0, which falls through to the default background.
			setBackgroundById(NumberParseUtil.parseIntOrDefault(backgroundProp.getId(), 0));
		}
		if (robeProp != null) {
			setCoupleImages(NumberParseUtil.parseIntOrDefault(robeProp.getId(), 0));
		}
		if (ringProp != null) {
			ringImage.loadImageWithOptions(ringProp.getPic(), false, 10,"", false, true);
		}
		if (giftProp != null) {
			((NetworkedCacheableImageView) findViewById(R.id.cenli_img)).loadImageWithOptions(giftProp.getPic(), false, 10,"", false, true);
		}
		if (partner != null) {
			// The notice resource is formatted with the partner's nick.
			setTextView(loveDeclaration, String.format(getString(R.string.string_edit_oath_layout_notice), partner.getNick()));
		}

		// Built once here; showRecordPopup depends on this having run.
		initRecordPopup();
	}

	private void initRecordPopup() {
		recordPopupView = App.layoutinflater.inflate(R.layout.chat_record_layout, null);
		// Not focusable, so the activity window keeps key and touch input while the popup is
		// shown.
		recordPopup = new PopupWindow(recordPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		recordPopup.setFocusable(false);
		recordPopup.setOutsideTouchable(false);
		recordPopup.setBackgroundDrawable(new BitmapDrawable());
		recordPopup.setAnimationStyle(R.style.PopupAnimation);

		recordLayout1 = (LinearLayout) recordPopupView.findViewById(R.id.record_layout1);
		recordLayout2 = (LinearLayout) recordPopupView.findViewById(R.id.record_layout2);
		recordingBeat = (ProgressBar) recordPopupView.findViewById(R.id.recording_beat);
		// The play control of the shared chat record layout is hidden, because playback goes
		// through the oath button instead.
		recordPopupView.findViewById(R.id.play).setVisibility(View.GONE);
	}

	private void initTitleBar() {
		setTextView(titleView, getString(R.string.string_edit_wedding_oath));
		setBackgroundRes(saveButton, R.drawable.toolbar_button_defaults);
		showView(saveButton);
	}

	private void loadAvatar() {
		if (partner != null) {
			avatarView.loadImage(App.getBareFileId(partner.getmAvatar()), false, 100, "EditWeddingOathActivity");
		}
	}

	/**
	 * Maps a background prop id to a drawable: 502 gives married_bg2, 503 gives married_bg3, and
	 * any other id, including the 0 used for a bad id, gives married_bg1. Each case reassigns the
	 * inherited background field, which destroyBitmapDrawable later recycles.
	 */
	private void setBackgroundById(int id) {
		switch (id) {
		case 502:
			background = BitmapUtil.createBitmapDrawable(R.drawable.married_bg2);
			setBackground(R.id.parents, background);
			break;
		case 503:
			background = BitmapUtil.createBitmapDrawable(R.drawable.married_bg3);
			setBackground(R.id.parents, background);
			break;
		default:
			background = BitmapUtil.createBitmapDrawable(R.drawable.married_bg1);
			setBackground(R.id.parents, background);
			break;
		}
	}

	/**
	 * Robe id 201 selects the second pair of couple images and 202 the first; any other id keeps
	 * whatever the layout already shows.
	 */
	private void setCoupleImages(int select) {
		switch (select) {
		case 201:
			womanIcon.setImageResource(R.drawable.flash_marry_woman2);
			manIcon.setImageResource(R.drawable.flash_marry_man2);
			break;
		case 202:
			womanIcon.setImageResource(R.drawable.flash_marry_woman);
			manIcon.setImageResource(R.drawable.flash_marry_man);
			break;
		default:
			break;
		}
	}

	private void initListeners() {
		// The button starts with the touch listener for press-to-record; showRecordedState and
		// resetVoiceState swap it between touch handling and click handling.
		recordOathVoice.setOnTouchListener(touchListener);
		setViewOnclickListener(backButton, this);
		setViewOnclickListener(saveButton, this);
		setViewOnclickListener(switchTxtEdit, this);
		setViewOnclickListener(switchVoiceEdit, this);
		setViewOnclickListener(recordOathVoice, this);
		setViewOnclickListener(reRecordOathVoice, this);
		setViewOnclickListener(myTxtOath, this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_back:
			showCancelDialog();
			break;
		case R.id.btn_edit_or_save: {
			// Saving is refused with a toast until hasOath is set.
			if (!hasOath) {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_edit_oath));
				return;
			}
			// Text mode submits directly with a null voice path; voice mode broadcasts the file
			// first and submits later from the upload receiver.
			if (isTxtMode) {
				agreePropose(null);
	        } else {
	        	submitVoiceOath();
	        }
			break;
		}
		// Tapping the shown text reopens the editor but leaves hasOath as it is, so cancelling the
		// editor keeps the earlier text valid.
		case R.id.my_txt_oath: {
			goneView(voiceLayout);
			showView(txtLayout);
			openTxtEdit();
			resetVoiceState();
			isTxtMode = true;
			break;
		}
		// Switching to voice discards the text oath, so the user must record before saving.
		case R.id.switch_voice_edit: {
			goneView(txtLayout);
			showView(voiceLayout);
			setTextView(myTxtOath, "");
			hasOath = false;
			isTxtMode = false;
			break;
		}
		// resetVoiceState stops any playback and puts the button back into record mode while the
		// text editor opens.
		case R.id.switch_txt_edit: {
			goneView(voiceLayout);
			showView(txtLayout);
			openTxtEdit();
			resetVoiceState();
			hasOath = false;
			isTxtMode = true;
			break;
		}
		// Only reached after showRecordedState installs this activity as the button's click
		// listener.
		case R.id.record_oath_voice: {
			toggleVoicePlayback();
			break;
		}
		// Clears hasOath, so saving stays blocked until a new recording finishes.
		case R.id.re_record_oath_voice: {
			resetVoiceState();
			hasOath = false;
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		// Default background, used unless a background prop replaces it in setBackgroundById.
		background = BitmapUtil.createBitmapDrawable(R.drawable.married_bg);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(background);
	}

	@Override
	protected void onDestroy() {
		// Bitmaps are recycled before the base class tears down.
		destroyBitmapDrawable();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the title bar back button and asks for confirmation instead of
		// closing; other keys return false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelDialog();
			return true;
		}
		return false;
	}

	PopupWindow recordPopup = null;

	/**
	 * recordPopup is assigned in initRecordPopup, so this must not run before initViews.
	 */
	final void showRecordPopup() {
		recordPopup.showAtLocation((View) findViewById(R.id.parents), Gravity.CENTER, 0, 0);
	}

	/**
	 * Each call builds a new recorder task with the five-minute limit and this activity as
	 * callback, replacing the earlier task reference; plaza audio is stopped at the same time.
	 */
	void startRecording(String directory) {
		recorderTask = new NewALAudioRecorderTask(this, maxRecordDuration, directory, "");
		recorderTask.start(this);

		PlazaFragment.stopPlazaAudioPlay();
	}

	/**
	 * Receives volume updates from onVolumeChanged as messages with what 0 and the level in arg1.
	 * RecordProgressHandler and RecordTouchListener both receive this activity in their
	 * constructors.
	 */
	Handler handler = new RecordProgressHandler(this);

	/**
	 * Switches the button from record mode to play mode: touch recording is removed, taps go to
	 * toggleVoicePlayback through onClick, and the oath counts as present.
	 */
	final void showRecordedState() {
		recordOathVoice.setOnTouchListener(null);
		recordOathVoice.setOnClickListener(this);
		recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		showView(recordOathVoice);
		showView(reRecordOathVoice);
		showView(voiceLength);
		hasOath = true;
	}

	@Override
	public void handleUiErrorEventForRecordAudio() {
		super.handleUiErrorEventForRecordAudio();
		ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtRecordAudioError));
	}

	final void resetVoiceLabel() {
		setTextView(voiceLength, "");
	}

	// Length of the recorded file in whole seconds, never less than 1
	private int getRecordedDuration() {
		int mDuration;
		try {
			// A player is opened on the recorder's output file only for this measurement and
			// released before returning.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				try {
					mediaPlayer.setDataSource(recorderTask.getOutPutPath());
					mediaPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Milliseconds are truncated to whole seconds: 2500 ms gives 2, while 400 ms gives 0,
			// which the check below raises to 1. An exception falls back to 0, which is also
			// raised to 1.
			mDuration = mediaPlayer.getDuration() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
			mDuration = 0;
		}

		if (mDuration < 1) {
			mDuration = 1;
		}

		String.valueOf(mDuration);

		mediaPlayer.release();
		mediaPlayer = null;
		return mDuration;
	}

	@Override
	public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode code) {
	}

	@Override
	public void onVolumeChanged(int value) {
		// Posted through the handler, so the volume update runs on the thread the handler was
		// created on, the one that built the activity.
		Message msg = handler.obtainMessage();
		msg.what = 0;
		msg.arg1 = value;
		handler.sendMessage(msg);
	}

	@Override
	public void onRecordTimeChanged(int second) {
		updateTimerLabel(second);
	}

	@Override
	public void onRecordStart() {
	}

	@Override
	public void onRecordStopped() {
	}

	/**
	 * Dismisses the popup and moves the button into playback mode; from here a voice oath can be
	 * submitted.
	 */
	@Override
	public void onRecordFinish() {
		if (recordPopup != null) {
			recordPopup.dismiss();
		}
		showRecordedState();
	}

	/**
	 * With second = 125, the format receives 125 / 60 = 2 and 125 % 60 = 5.
	 */
	private void updateTimerLabel(int second) {
		setTextView(voiceLength, String.format(timerFormat, second / 60, second % 60));
	}

	/**
	 * Stops playback, clears the length label, hides re-record and restores the touch listener for
	 * recording. Callers clear hasOath themselves where needed.
	 */
	private void resetVoiceState() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
		}
		resetVoiceLabel();
		reRecordOathVoice.setVisibility(View.GONE);
		recordOathVoice.setOnClickListener(null);
		recordOathVoice.setOnTouchListener(touchListener);
		recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_recording_selector);
	}

	/**
	 * With no recorder task there is no file, so a tap does nothing. Otherwise the first tap plays
	 * the recording with a countdown request, and a second tap stops it and drops the player.
	 */
	private void toggleVoicePlayback() {
		if (musicPlayer == null) {
			if(recorderTask != null){
				musicPlayer = new ALMusicPlayer(this, recorderTask.getOutPutPath(), this);
				musicPlayer.setCountDownRequest(true);
				musicPlayer.play();
				PlazaFragment.stopPlazaAudioPlay();
				recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_stop_selector);
			}
		} else {
			musicPlayer.stop();
			musicPlayer = null;
			recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		}
	}

	@Override
	public void onMusicPlay() {
		// Shows the total recorded length when playback starts; onMusicProgressChanged then
		// overwrites the label with progress.
		recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		showPlaybackStarted();
	}

	@Override
	public void onMusicStop() {
		// The player reports its own stop, so the reference is cleared and the next tap starts a
		// fresh player.
		musicPlayer = null;
		recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
	}

	@Override
	public void onMusicPause() {
	}

	@Override
	public void onMusicError() {
		recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
	}

	@Override
	public void onMusicProgressChanged(int seconds) {
		showPlaybackProgress(seconds);
	}

	private void showPlaybackProgress(int sec) {
		setTextView(voiceLength, TimeUtil.formatShortDuration(sec));
	}

	private void showPlaybackStarted() {
		// The total is read fresh from the file on each start, through getRecordedDuration.
		int totalDuration = getRecordedDuration();

		setTextView(voiceLength, TimeUtil.formatShortDuration(totalDuration));
	}

	private void stopRecording() {
		if (recorderTask != null) {
			recorderTask.stop();
		}
		recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_recording_selector);
	}

	private View.OnTouchListener touchListener = new RecordTouchListener(this);

	private void stopPlayback() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer = null;
			recordOathVoice.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
		}
	}

	/**
	 * Request code 0 pairs with the check in onActivityResult.
	 */
	private void openTxtEdit() {
		Intent intent = new Intent(this, EditTxtOathActivity.class);
		startMyActivityForResult(intent, 0);
	}

	// ============================= OPERATE DIALOG ===========================================
	private void showCancelDialog() {
		String msg = getString(R.string.string_cancel_oath_edit_txt);

		AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		dialog.setMessage(msg);
		// The confirmation callback finishes the activity, which also runs releaseResources.
		dialog.setLeftKeyListener(this.cancelListener);
		dialog.showDialog();
	}

	private DialogCallback cancelListener = new DialogCallback() {

		@Override
		public void onConfirm() {
			finish();
		}
	};

	private void showSubmitSuccessDialog() {
		String message = getString(R.string.string_success_submit_oath_text);
		final AlertDialogUtil submitDialog = new AlertDialogUtil(this, false, false, getString(R.string.string_success_submit_oath), message);
		submitDialog.setLeftButtonName(getString(R.string.dialog_know));
		submitDialog.setLeftKeyListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish runs releaseResources before the dialog is dismissed.
				finish();
				submitDialog.dismissDialog();
			}
		});
		submitDialog.setRightButtonName("");
		submitDialog.showDialog();
	}

	private void showOtherSideMarryFailDialog() {

		final String text = getString(R.string.string_newfriendinfo_other_side_marry_content);

		AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		dialog.setTitle(getString(R.string.string_request_propose_fail));
		dialog.setMessage(text);
		dialog.showDialog();

	}

	private void showMeMarryFailDialog() {

		final String text = getString(R.string.string_newfriendinfo_me_marry_content);

		final AlertDialogUtil alert = new AlertDialogUtil(this, false, false,
				getString(R.string.string_request_propose_fail), text);
		alert.setLeftButtonName(getString(R.string.dialog_know));
		alert.setLeftKeyListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismissDialog();
			}
		});
		alert.setRightButtonName("");
		alert.showDialog();

	}

	private void showBlackListDialog() {
		String message = getString(R.string.string_newfriendinfo_in_black_list_propose);
		final AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getString(R.string.string_request_propose_fail), message);
		dialog.setLeftButtonName(getString(R.string.dialog_know));
		dialog.setLeftKeyListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismissDialog();
			}
		});
		dialog.setRightButtonName("");
		dialog.showDialog();
	}

	@Override
	public void finish() {
		// Resources are released here as well as in myNoTranstionFinish, so both exit paths
		// unregister the receiver and stop audio.
		releaseResources();
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		releaseResources();
		super.myNoTranstionFinish();
	}

	private void releaseResources() {
		// May run more than once. The receiver unregister is wrapped, so a repeat call only logs,
		// and each audio reference is nulled after stopping.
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
		// Drops queued handler messages with what 0, which onVolumeChanged posts, and with what 1,
		// so none arrive after release.
		handler.removeMessages(0);
		handler.removeMessages(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from the request-0 editor counts. Empty text clears hasOath, and a
		// missing extras bundle leaves it unchanged.
		if (requestCode == 0 && resultCode == 1) {
			if (data.getExtras() != null) {
				String txt = data.getExtras().getString("txtOath");
				if (!StringUtil.isEmpty(txt)) {
					setTextView(myTxtOath, txt);
					hasOath = true;
				} else {
					hasOath = false;
				}
			}
		}
	}

	private void registerUploadReceiver() {
		IntentFilter mIntentFilter = new IntentFilter();
		// 语音文件上传结果
		mIntentFilter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		registerReceiver(uploadReceiver, mIntentFilter);
	}

	private void unregisterUploadReceiver() {
		try {
			unregisterReceiver(uploadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// =================== receiver start =====================
	private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

		public void onReceive(android.content.Context context, Intent intent) {

			String action = intent.getAction();

			if (Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT.equals(action)) {
				// A missing ret reads as 0 and is treated as success, so the fileId check is what
				// keeps an empty result from being submitted.
				int ret = intent.getIntExtra("ret", 0);
				if (ret == 0) {
					String fileId = intent.getStringExtra("fileId");
					if (!StringUtil.isEmpty(fileId)) {
						// A voice oath is sent through agreePropose once the upload broadcast
						// reports success, with the returned fileId as the voice path. A text
						// oath passes null instead.
						agreePropose(fileId);
					}
				}
			}
		}

	};

	// =============== receiver end ===================

	final void refusePropose() {
		// Nothing is sent and no progress is shown when App.isSendDataEnable returns false.
		if (App.isSendDataEnable()) {
			showLoadingProgress();

			RefuseProposeTask refuseProposeTask = new RefuseProposeTask(this);
			refuseProposeTask.execute("");
		}
	}

	private void agreePropose(String voicePath) {
		// When sending is disabled this returns without showing progress, and the screen stays as
		// it was.
		if (App.isSendDataEnable()) {
			showLoadingProgress();

			AgreeProposeTask agreeProposeTask = new AgreeProposeTask(this, voicePath);
			agreeProposeTask.execute("");
		}
	}

	private void submitVoiceOath() {
		// Recording and playback are stopped before the file is measured.
		stopRecording();
		stopPlayback();
		if (App.isSendDataEnable()) {
			int len = getRecordedDuration();
			if(len > 0){
				showLoadingProgress();

				Intent intent = new Intent(com.elvavan.cnmeach.common.entity.Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
				// The path extras are added only when the recorder has an output file; otherwise
				// the broadcast goes out without them.
				if(recorderTask != null && recorderTask.getOutPutFile() != null){
					intent.putExtra("fileUrl", recorderTask.getOutPutPath());
					intent.putExtra("viewId", recorderTask.getOutPutPath());
				}

				// The file name is the current time in milliseconds doubled, written as a decimal
				// string; len is also sent as a string.
				intent.putExtra("fileName", ""+(System.currentTimeMillis()*2));
				intent.putExtra("len", ""+len);
				intent.putExtra("isNeedScore", false);
				sendBroadcast(intent);
			}
		}
	}

	// =============== response to request start =====================

	@Override
	public void handleResponseQiuHun(ALXmppEvent packet) {
		// The loading progress shown by agreePropose or submitVoiceOath is dismissed for every
		// result code.
		super.handleResponseQiuHun(packet);
		dismissLoadingProgress();
		switch (packet.getIntData()) {
		// For code 0 with a MarryInfo, true shows the success dialog and updates the cached
		// relation, while false closes the screen. A null MarryInfo does nothing more.
		case 0:
			boolean result = packet.getBoolean();
			MarryInfo marryInfo = (MarryInfo) packet.getData();
			if (marryInfo != null) {
				if (result) {
					showSubmitSuccessDialog();
					// Marriage status 2 is written to the local vcard. Applicant and lover jid are
					// filled only when no applicant is recorded, and the marry id only when it is
					// empty or equals 0 as text.
					App.myVcard.getRelation().setMarStatus(2);
					if(StringUtil.isEmpty(App.myVcard.getRelation().getApplicant())){
						App.myVcard.getRelation().setApplicant(marryInfo.getApplicant());
						App.myVcard.getRelation().setLoverJid(App.myVcard.getJid());
					}
					if(StringUtil.isEmpty(App.myVcard.getRelation().getMarryId()) ||
							App.myVcard.getRelation().getMarryId().equals("0")){
						App.myVcard.getRelation().setMarryId(marryInfo.getMarryId());
					}
				} else {
					finish();
				}
			}
			break;
		// Codes 101 to 107 and 999 show failure messages; only 101 also closes the screen, and
		// unknown codes are ignored.
		case 101:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_response_time_out));
			finish();
			break;
		case 102:
			showOtherSideMarryFailDialog();
			break;
		case 103:
			showMeMarryFailDialog();
			break;
		case 104:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_other_side_recepted_other_propose));
			break;
		case 105:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_me_recepted_other_propose));
			break;
		case 106:
			showBlackListDialog();
			break;
		case 107:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_other_side_in_my_black_list_not_allow_agree));
			break;

		case 999:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_other_error_toast));
			break;
		default:
			break;
		}
	}

}
