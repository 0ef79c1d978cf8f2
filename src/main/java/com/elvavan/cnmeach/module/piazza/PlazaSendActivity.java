package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.MoneyBannerView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.TalreraService;
import net.dalrira.Magics;
import net.dalrira.Organization;

/**
 * The plaza send page: text (with faces, colour and magic), voice, and the organization games.
 * Opened with "jid"/"nick"/"imagefileid" to answer a user, "group" "1" and "org" for an
 * organization plaza, "isShowMagic" to open on the magic panel.
 */
public class PlazaSendActivity extends TitleBarActivity {
	/** The send page on screen, or null. */
	public static PlazaSendActivity psInstance;
	/** The magic picked for the next post. */
	public static Magics selectMagics;
	/** The text and time of the last post, so the same text is not sent twice in a row. */
	public static String lastContent;
	public static long lastSendTime;

	/** Told when a post went out. */
	public interface SendCallback {
		void onSendSuccess();
	}

	/** Counts the characters of the text as the plaza counts them: a face code counts as one. */
	static int countInputChars(PlazaSendActivity activity, String text) {
		if (text == null) {
			return 0;
		}
		return text.replaceAll("\\{[0-9]+\\}", "#").length();
	}

	/** The not-enough-money dialog; the three values fill the message when given. */
	static void showNoMoneyDialog(PlazaSendActivity activity, String total, String price, String lack) {
		String content = activity.getString(R.string.string_plaza_send_fail_content);
		if (!TextUtils.isEmpty(lack)) {
			content = String.format(content, lack);
		}
		AlertDialogUtil dialog = new AlertDialogUtil(activity, false, false,
				activity.getString(R.string.string_no_money_alert), content, null);
		dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
		dialog.setRightKeyListener(new RechargeCancelListener(activity, dialog));
		dialog.setLeftKeyListener(new RechargeConfirmListener(activity, dialog));
		dialog.showDialog();
	}

	// the post
	String group;
	String groupId;
	Organization organization;
	Organization selectedOrg;
	boolean isTop = false;
	boolean isTopMode = false;
	boolean isColor = false;
	String textColor = "white";
	long price = 0;
	String priceType = "10024";
	long costAmount = 0;
	String currentContent;
	String pendingSend;
	String voiceUrl;
	String audioLengthText;
	ArrayList<User> selectedUsers = new ArrayList<User>();
	SendCallback sendCallback;
	Activity waitingActivity;
	int goldCount = 0;
	private String replyJid;
	private String replyNick;

	// views
	EditText inputEdit;
	EditText contentEdit;
	TextView remainCountTv;
	View countLayout;
	Button sendBtn;
	Button sendButton;
	TextView priceText;
	ImageView emotionIcon;
	ImageView emotionButton;
	ImageView magicIcon;
	ImageView magicButton;
	ImageView voiceModeIcon;
	ImageView voiceButton;
	ImageView topIcon;
	View actionButton;
	View colorToolBar;
	PopupWindow colorPopup;
	LinearLayout contentLayout;
	LinearLayout toolsPanel;
	View toolsPanelLayout;
	View recordLayout;
	ImageView voiceIcon;
	TextView voiceStateTv;
	TextView recordTimeTv;
	TextView maxRecordTimeTv;
	ProgressBar recordProgress;
	TextView freeTipTv;
	TextView receiverTipTv;
	MoneyBannerView moneyView;

	// state
	int maxInputLength = 120;
	String lastInputText = "";
	int cursorPos = 0;
	boolean keyboardShown = false;
	boolean keyboardTracking = true;
	boolean emotionShown = false;
	boolean magicShown = false;
	boolean voiceShown = false;
	boolean isVoiceMode = false;
	boolean emotionPanelOpen = false;
	boolean magicPanelOpen = false;
	boolean voicePanelOpen = false;
	boolean voiceMode = false;
	boolean voiceCancelled = false;
	boolean voiceUploadCancelled = false;
	boolean colorPopupShowing = false;
	boolean colorPopupEnabled = true;
	boolean magicRedDotShown = false;
	boolean selectingUser = false;
	int countdownSeconds = 0;
	int magicsPosition = 0;
	Magics selectedMagic;
	PlazaMagicsAdapter magicsAdapter;
	ArrayList<PlazaMagicsAdapter> magicsAdapters = new ArrayList<PlazaMagicsAdapter>();

	Handler handler = new PlazaSendHandler(this);
	Handler priceHandler = handler;
	Handler panelHandler = new FocusInputHandler(this);
	Handler countdownHost = new Handler();
	View.OnTouchListener voiceTouchListener = new VoiceTouchListener(this);
	private final BroadcastReceiver receiver = new PlazaSendReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		psInstance = this;
		App.registerActivity(this, "PlazaSendActivity");
		addContentLayout(R.layout.plaza_send);
		hideTitleBar();
		Intent intent = getIntent();
		group = intent.getStringExtra("group");
		groupId = group;
		replyJid = intent.getStringExtra("jid");
		replyNick = intent.getStringExtra("nick");
		String orgId = intent.getStringExtra("org");
		if (!TextUtils.isEmpty(group)) {
			if (PlazaFragment.SHOW_TYPE == 2 && PlazaFragment.viewOrg != null) {
				organization = PlazaFragment.viewOrg;
			} else if (TalreraService.instance.myOrganization != null
					&& (orgId == null || orgId.equals(TalreraService.instance.myOrganization.getId()))) {
				organization = TalreraService.instance.myOrganization;
			}
			selectedOrg = organization;
		}
		selectMagics = null;
		bindSendViews();
		registerReceivers();
		priceHandler.sendEmptyMessage(4);
		freeTipTv.setVisibility(View.GONE);
		if (intent.getBooleanExtra("isShowMagic", false)) {
			showMagicPanel();
		}
	}

	private void bindSendViews() {
		inputEdit = (EditText) findViewById(R.id.plaza_send_input);
		contentEdit = inputEdit;
		remainCountTv = (TextView) findViewById(R.id.plaza_send_remain);
		countLayout = findViewById(R.id.plaza_send_count_layout);
		sendBtn = (Button) findViewById(R.id.plaza_send_button);
		sendButton = sendBtn;
		priceText = (TextView) findViewById(R.id.plaza_send_price);
		emotionIcon = (ImageView) findViewById(R.id.plaza_send_emotion);
		emotionButton = emotionIcon;
		magicIcon = (ImageView) findViewById(R.id.plaza_send_magic);
		magicButton = magicIcon;
		voiceModeIcon = (ImageView) findViewById(R.id.plaza_send_voice);
		voiceButton = voiceModeIcon;
		topIcon = (ImageView) findViewById(R.id.plaza_send_top);
		actionButton = findViewById(R.id.plaza_send_color);
		colorToolBar = actionButton;
		contentLayout = (LinearLayout) findViewById(R.id.plaza_send_panel);
		toolsPanel = contentLayout;
		toolsPanelLayout = findViewById(R.id.plaza_send_panel_layout);
		recordLayout = findViewById(R.id.plaza_send_record_layout);
		freeTipTv = (TextView) findViewById(R.id.plaza_send_free_tip);
		receiverTipTv = (TextView) findViewById(R.id.plaza_send_receiver_tip);
		moneyView = (MoneyBannerView) findViewById(R.id.plaza_send_money);

		if (!TextUtils.isEmpty(replyNick)) {
			inputEdit.setHint("@" + replyNick);
		}
		remainCountTv.setText("" + maxInputLength);
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		inputEdit.setOnKeyListener(new EnterKeyListener(this));
		inputEdit.setOnClickListener(new SendEmptyMessageClickListener(this));
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSendClicked();
			}
		});
		emotionIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEmotionPanel();
			}
		});
		magicIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMagicPanel();
			}
		});
		topIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isTopMode = !isTopMode;
				isTop = isTopMode;
				topIcon.setImageResource(isTop ? R.drawable.guangc_icon_function_s_press
						: R.drawable.guangc_icon_function_s);
				priceHandler.sendEmptyMessage(4);
			}
		});
		voiceModeIcon.setOnClickListener(new VoiceModeClickListener(this));
		findViewById(R.id.plaza_send_back).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.plaza_send_outside).setOnTouchListener(new FinishOnTouchListener(this));
		findViewById(R.id.plaza_send_content).setOnTouchListener(new ConsumeTouchListener(this));
		View dice = findViewById(R.id.plaza_send_dice);
		View finger = findViewById(R.id.plaza_send_finger);
		View trueWords = findViewById(R.id.plaza_send_truewords);
		int gameVisibility = TextUtils.isEmpty(group) ? View.GONE : View.VISIBLE;
		dice.setVisibility(gameVisibility);
		finger.setVisibility(gameVisibility);
		trueWords.setVisibility(gameVisibility);
		dice.setOnClickListener(new DiceGameClickListener(this));
		finger.setOnClickListener(new FingerGuessClickListener(this));
		trueWords.setOnClickListener(new TrueWordClickListener(this));
	}

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		filter.addAction(Events.ACTION_PLAZA_PUBLISH);
		filter.addAction(Events.ACTION_PLAZA_RECEIVE_PRICELIST);
		filter.addAction(Events.ACTION_TAKEOFF_GOLD_FAIL);
		filter.addAction(Events.ACTION_PLAZA_STOP_FREE);
		filter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_CHECK_PLAZA_ANIMTION_STATE);
		registerReceiver(receiver, filter);
	}

	@Override
	public void finish() {
		countdownHost.removeCallbacksAndMessages(null);
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		if (psInstance == this) {
			psInstance = null;
		}
		selectMagics = null;
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		selectingUser = false;
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			@SuppressWarnings("unchecked")
			ArrayList<User> users = (ArrayList<User>) data.getSerializableExtra("users");
			if (users != null) {
				selectedUsers = users;
				String prefix = getSelectionPrefix();
				if (prefix != null) {
					inputEdit.getEditableText().insert(0, prefix + " ");
				}
			}
		}
	}

	/** "@nick @nick" for the picked users (or the answered user), null when none. */
	String getSelectionPrefix() {
		StringBuilder prefix = new StringBuilder();
		if (!TextUtils.isEmpty(replyNick)) {
			prefix.append('@').append(replyNick);
		}
		for (User user : selectedUsers) {
			if (prefix.length() > 0) {
				prefix.append(' ');
			}
			prefix.append('@').append(user.getNick());
		}
		return prefix.length() == 0 ? null : prefix.toString();
	}

	int getMagicArrayRes(String magicId) {
		return magicTextsRes(magicId);
	}

	/** The string array of texts a magic may say, by the magic id; 0 when it says none. */
	static int magicTextsRes(String magicId) {
		if (magicId == null) {
			return 0;
		}
		switch (magicId) {
		case "1":
			return R.array.plaza_magic_texts_1;
		case "2":
			return R.array.plaza_magic_texts_2;
		case "3":
			return R.array.plaza_magic_texts_3;
		case "4":
			return R.array.plaza_magic_texts_4;
		case "5":
			return R.array.plaza_magic_texts_5;
		case "6":
			return R.array.plaza_magic_texts_6;
		default:
			return 0;
		}
	}

	int getColorResId(String color) {
		return colorRes(color);
	}

	/** The colour resource of a plaza text colour name. */
	static int colorRes(String color) {
		if ("red".equals(color)) {
			return R.color.plaza_send_red;
		} else if ("yellow".equals(color)) {
			return R.color.plaza_send_yellow;
		} else if ("green".equals(color)) {
			return R.color.plaza_send_green;
		} else if ("blue".equals(color)) {
			return R.color.plaza_send_blue;
		} else if ("purple".equals(color)) {
			return R.color.plaza_send_purple;
		}
		return R.color.white;
	}

	boolean isNumber(String text) {
		return text != null && text.matches("[0-9]+");
	}

	/** Length of a recorded voice in whole seconds. */
	int getAudioSeconds(String path) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			return player.getDuration() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			player.release();
		}
	}

	void hideInputPanels() {
		App.imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		keyboardShown = false;
	}

	void hidePanels() {
		toolsPanel.removeAllViews();
		toolsPanelLayout.setVisibility(View.GONE);
		emotionShown = false;
		magicShown = false;
		voiceShown = false;
	}

	/** A face was picked: its code goes into the text at the cursor. */
	void hidePogoView(int id) {
		String code = id < 10 ? "{0" + id + "}" : "{" + id + "}";
		int pos = inputEdit.getSelectionStart();
		if (pos < 0 || pos >= inputEdit.getText().length()) {
			inputEdit.getEditableText().append(code);
		} else {
			inputEdit.getEditableText().insert(pos, code);
		}
	}

	private void showEmotionPanel() {
		if (emotionShown) {
			handler.sendEmptyMessage(0);
			return;
		}
		hideInputPanels();
		hidePanels();
		SmileLayoutInitUtil smileLayout = new SmileLayoutInitUtil();
		smileLayout.setSmilecallback(new PlazaSmileCallBack(this));
		toolsPanel.addView(smileLayout.smilePager);
		toolsPanel.addView(smileLayout.level);
		toolsPanelLayout.setVisibility(View.VISIBLE);
		emotionShown = true;
		emotionPanelOpen = true;
		emotionIcon.setImageResource(R.drawable.guangc_icon_function_face_press);
	}

	private void showMagicPanel() {
		if (magicShown) {
			handler.sendEmptyMessage(0);
			return;
		}
		hideInputPanels();
		hidePanels();
		View magicView = App.layoutinflater.inflate(R.layout.plaza_send_magic_panel, null);
		GridView grid = (GridView) magicView.findViewById(R.id.plaza_magic_grid);
		ArrayList<Magics> magics = TalreraService.instance.magicsList == null ? new ArrayList<Magics>()
				: TalreraService.instance.magicsList;
		PlazaMagicsAdapter adapter = new PlazaMagicsAdapter(this, magics);
		magicsAdapters.clear();
		magicsAdapters.add(adapter);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new MagicItemClickListener(this, adapter, 0, magicsAdapters));
		toolsPanel.addView(magicView);
		toolsPanelLayout.setVisibility(View.VISIBLE);
		magicShown = true;
		magicPanelOpen = true;
	}

	/** An organization game, dice ("1") or finger guessing ("2"), sent as its own post. */
	void selectGame(String type) {
		Intent intent = new Intent(this, GameGIfRunActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("isTop", isTop);
		intent.putExtra("group", group);
		intent.putExtra("org", organization);
		startMyActivity(intent);
		finish();
	}

	private void onSendClicked() {
		String text = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text) && TextUtils.isEmpty(voiceUrl)) {
			return;
		}
		if (!TextUtils.isEmpty(text) && text.equals(lastContent)
				&& System.currentTimeMillis() - lastSendTime < 60 * 1000) {
			com.elvavan.cnmeach.common.util.ToastUtil2.getInstance()
					.showCenterToast(getString(R.string.string_plaza_send_same_content));
			return;
		}
		if (!App.isSendDataEnable()) {
			return;
		}
		if (!TextUtils.isEmpty(group)) {
			// Organization posts first check whether the post may play an animation.
			pendingSend = text;
			Intent check = new Intent(Events.ACTION_REQUEST_TO_CHECK_PLAZA_ANIMATION_STATE);
			check.putExtra("group", group);
			check.putExtra("orgid", organization == null ? "" : organization.getId());
			sendBroadcast(check);
			showLoadingProgress();
			return;
		}
		sendPlaza(text, null);
	}

	/** The organization's animation check came back: the pending post goes out. */
	void doOrgCallBackAction(String group, String orgid, int isAni) {
		new Handler().post(new SendPlazaRunnable(this));
	}

	/** Sends the post; tweetId answers a tweet when given. */
	void sendPlaza(String text, String tweetId) {
		currentContent = text;
		sendButton.setEnabled(false);
		Intent intent = new Intent(Events.ACTION_PLAZA_PUBLISH_REQ);
		String body = text;
		if (!TextUtils.isEmpty(replyJid) && !TextUtils.isEmpty(replyNick) && !text.startsWith("@" + replyNick)) {
			body = "@" + replyNick + " " + text;
		}
		intent.putExtra("body", body);
		intent.putExtra("color", textColor);
		intent.putExtra("istop", isTop);
		ArrayList<String> jids = new ArrayList<String>();
		if (!TextUtils.isEmpty(replyJid)) {
			jids.add(replyJid);
		}
		for (User user : selectedUsers) {
			jids.add(user.getJid());
		}
		intent.putExtra("jids", jids);
		if (!TextUtils.isEmpty(voiceUrl)) {
			intent.putExtra("voice", voiceUrl);
			intent.putExtra("len", audioLengthText);
		}
		if (!TextUtils.isEmpty(group)) {
			intent.putExtra("group", group);
			if (organization != null) {
				intent.putExtra("org", organization.getId());
			}
		}
		if (tweetId != null) {
			intent.putExtra("tweetid", tweetId);
		}
		sendBroadcast(intent);
		pendingSend = null;
		showLoadingProgress();
	}

	/** Waits up to 30 s for the publish result behind a progress dialog. */
	class ProcessTask extends AsyncTask<String, String, String> {
		private int waitSeconds;
		private ProgressDialog progressDialog;
		boolean waiting = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(PlazaSendActivity.this, getString(R.string.string_please_wait),
					getString(R.string.string_progress_content), true, false);
			progressDialog.setOnCancelListener(new ProcessCancelListener2(this));
		}

		@Override
		protected String doInBackground(String... params) {
			while (waiting && waitSeconds <= 30) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				waitSeconds++;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
				Toast.makeText(PlazaSendActivity.this, R.string.home_enter_chatroom_timeout, Toast.LENGTH_SHORT).show();
			}
		}

		void finish() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			waiting = false;
			waitSeconds = 31;
		}
	}
}
