package com.elvavan.cnmeach.module.piazza;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.audio.record.AudioRecordTask;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.MoneyBannerView;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.TalreraService;
import net.dalrira.Magics;
import net.dalrira.Organization;

/**
 * The plaza send panel shown over the home page (R.id.ll_fabiao): text with faces, colour and
 * magic, a voice post and the organization games. The home page hides its tab bar while it is
 * open.
 */
public class PlazaSendFragment extends Fragment implements AudioRecordTask.AudioRecordListener {
	public static Magics selectMagics;
	public static String lastSendContent;
	public static long lastSendTime;

	/** Sends a post: the text, or the tweet it answers when tweetId is given. */
	static void dispatchPlazaItem(PlazaSendFragment fragment, String text, String tweetId) {
		fragment.sendContent = text;
		fragment.sendButton.setEnabled(false);
		Intent intent = new Intent(Events.ACTION_PLAZA_PUBLISH_REQ);
		intent.putExtra("body", text);
		intent.putExtra("color", fragment.sendColor);
		intent.putExtra("istop", fragment.isTop);
		ArrayList<String> jids = new ArrayList<String>();
		for (User user : fragment.selectedUsers) {
			jids.add(user.getJid());
		}
		intent.putExtra("jids", jids);
		if (!TextUtils.isEmpty(fragment.voiceFileUrl)) {
			intent.putExtra("voice", fragment.voiceFileUrl);
		}
		if (!TextUtils.isEmpty(fragment.group)) {
			intent.putExtra("group", fragment.group);
			if (fragment.currentOrg != null) {
				intent.putExtra("org", fragment.currentOrg.getId());
			}
		}
		if (tweetId != null) {
			intent.putExtra("tweetid", tweetId);
		}
		fragment.getActivity().sendBroadcast(intent);
		fragment.pendingTweet = null;
		fragment.progressTask = fragment.new ProcessTask();
		fragment.progressTask.execute("");
	}

	String group;
	String groupId;
	Organization currentOrg;
	boolean isTop = false;
	boolean isHighlight = false;
	String sendColor = "white";
	long sendPrice = 0;
	String priceCode = "10024";
	String sendContent;
	String pendingTweet;
	String voiceFileUrl;
	boolean uploadCancelled = false;
	ArrayList<User> selectedUsers = new ArrayList<User>();
	PlazaSendActivity.SendCallback sendCallback;
	ProcessTask progressTask;
	int goldCount = 0;
	int freeCountdown = 0;

	EditText inputEdit;
	TextView remainCountText;
	View countLayout;
	Button sendButton;
	TextView priceText;
	TextView countdownText;
	ImageView emotionButton;
	ImageView magicButton;
	ImageView topButton;
	View closeButton;
	View toolbarLayout;
	PopupWindow flashPopup;
	LinearLayout panelLayout;
	MoneyBannerView moneyBanner;
	Object audioRecordDialog;

	int maxInputLength = 120;
	String lastInputText = "";
	int cursorIndex = 0;
	boolean inputEnabled = true;
	boolean keepPanelOpen = false;
	boolean emotionPanelShown = false;
	boolean magicPanelShown = false;
	boolean toolPanelShown = false;
	boolean toolbarAnimating = false;
	boolean toolbarReady = true;
	boolean audioRecordStarted = false;
	int currentMagicsIndex = 0;
	Magics clickedMagics;
	PlazaMagicsAdapter currentMagicsAdapter;
	private final ArrayList<PlazaMagicsAdapter> magicsAdapters = new ArrayList<PlazaMagicsAdapter>();

	Handler handler = new PlazaSendMessageHandler(this);
	Handler sendHandler = handler;
	Handler keyboardHandler = new FocusKeyboardHandler(this);
	Handler timerHandler = new Handler();
	private BroadcastReceiver receiver;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.plaza_send_fragment, container, false);
		if (PlazaFragment.SHOW_TYPE != 0) {
			group = "1";
			groupId = group;
			currentOrg = PlazaFragment.SHOW_TYPE == 2 ? PlazaFragment.viewOrg
					: TalreraService.instance.myOrganization;
		}
		selectMagics = null;
		bindViews();
		receiver = new PlazaSendReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		filter.addAction(Events.ACTION_PLAZA_PUBLISH);
		filter.addAction(Events.ACTION_PLAZA_RECEIVE_PRICELIST);
		filter.addAction(Events.ACTION_TAKEOFF_GOLD_FAIL);
		filter.addAction(Events.ACTION_PLAZA_STOP_FREE);
		filter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_CHECK_PLAZA_ANIMTION_STATE);
		getActivity().registerReceiver(receiver, filter);
		sendHandler.sendEmptyMessage(4);
		return rootView;
	}

	private View find(int id) {
		return rootView.findViewById(id);
	}

	private void bindViews() {
		inputEdit = (EditText) find(R.id.plaza_send_input);
		remainCountText = (TextView) find(R.id.plaza_send_remain);
		countLayout = find(R.id.plaza_send_count_layout);
		sendButton = (Button) find(R.id.plaza_send_button);
		priceText = (TextView) find(R.id.plaza_send_price);
		countdownText = (TextView) find(R.id.plaza_send_free_tip);
		emotionButton = (ImageView) find(R.id.plaza_send_emotion);
		magicButton = (ImageView) find(R.id.plaza_send_magic);
		topButton = (ImageView) find(R.id.plaza_send_top);
		closeButton = find(R.id.plaza_send_back);
		toolbarLayout = find(R.id.plaza_send_color);
		panelLayout = (LinearLayout) find(R.id.plaza_send_panel);
		moneyBanner = (MoneyBannerView) find(R.id.plaza_send_money);
		countdownText.setVisibility(View.GONE);
		remainCountText.setText("" + maxInputLength);

		inputEdit.addTextChangedListener(new InputLengthWatcher(this));
		inputEdit.setOnKeyListener(new EnterKeyListener2(this));
		inputEdit.setOnClickListener(new ResetPanelClickListener(this));
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSendClicked();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		emotionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEmotionPanel();
			}
		});
		magicButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMagicPanel();
			}
		});
		topButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isTop = !isTop;
				topButton.setImageResource(isTop ? R.drawable.guangc_icon_function_s_press
						: R.drawable.guangc_icon_function_s);
				sendHandler.sendEmptyMessage(4);
			}
		});
		find(R.id.plaza_send_voice).setOnClickListener(new AudioRecordClickListener(this));
		View dice = find(R.id.plaza_send_dice);
		View finger = find(R.id.plaza_send_finger);
		View trueWords = find(R.id.plaza_send_truewords);
		int gameVisibility = TextUtils.isEmpty(group) ? View.GONE : View.VISIBLE;
		dice.setVisibility(gameVisibility);
		finger.setVisibility(gameVisibility);
		trueWords.setVisibility(gameVisibility);
		dice.setOnClickListener(new DicingGameClickListener(this));
		finger.setOnClickListener(new FingerGuessingClickListener(this));
		trueWords.setOnClickListener(new OrgSendClickListener(this));
	}

	@Override
	public void onDestroyView() {
		timerHandler.removeCallbacksAndMessages(null);
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroyView();
	}

	/** Closes the panel and gives the home page its tab bar back. */
	void finish() {
		hideKeyboard();
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).showButtom();
		}
		getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	void hideLoading() {
		if (progressTask != null) {
			progressTask.finish();
		}
	}

	void hideKeyboard() {
		App.imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	void closePanels() {
		panelLayout.removeAllViews();
		panelLayout.setVisibility(View.GONE);
		emotionPanelShown = false;
		magicPanelShown = false;
		toolPanelShown = false;
	}

	void launchActivity(Intent intent) {
		((BaseActivity) getActivity()).startMyActivity(intent);
	}

	void launchActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	void startMyActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		inputEnabled = true;
		if (requestCode == 1 && data != null) {
			@SuppressWarnings("unchecked")
			ArrayList<User> users = (ArrayList<User>) data.getSerializableExtra("users");
			if (users != null) {
				selectedUsers = users;
				String prefix = getMagicTargetPrefix();
				if (prefix != null) {
					inputEdit.getEditableText().insert(0, prefix + " ");
				}
			}
		}
	}

	/** Characters as the plaza counts them: a face code counts as one. */
	int countInputLength(String text) {
		return text == null ? 0 : text.replaceAll("\\{[0-9]+\\}", "#").length();
	}

	boolean isNumeric(String text) {
		return text != null && text.matches("[0-9]+");
	}

	/** "@nick @nick" of the users a magic goes to, null when none is picked. */
	String getMagicTargetPrefix() {
		if (selectedUsers.isEmpty()) {
			return null;
		}
		StringBuilder prefix = new StringBuilder();
		for (User user : selectedUsers) {
			if (prefix.length() > 0) {
				prefix.append(' ');
			}
			prefix.append('@').append(user.getNick());
		}
		return prefix.toString();
	}

	/** The string array of texts a magic of the given id may say; 0 when none. */
	int getMagicTipArrayId(String magicId) {
		return PlazaSendActivity.magicTextsRes(magicId);
	}

	int getColorResId(String color) {
		return PlazaSendActivity.colorRes(color);
	}

	/** A face was picked: its code goes into the text at the cursor. */
	void insertSmile(int id) {
		String code = id < 10 ? "{0" + id + "}" : "{" + id + "}";
		int pos = inputEdit.getSelectionStart();
		if (pos < 0 || pos >= inputEdit.getText().length()) {
			inputEdit.getEditableText().append(code);
		} else {
			inputEdit.getEditableText().insert(pos, code);
		}
	}

	private void showEmotionPanel() {
		if (emotionPanelShown) {
			sendHandler.sendEmptyMessage(0);
			return;
		}
		hideKeyboard();
		closePanels();
		SmileLayoutInitUtil smileLayout = new SmileLayoutInitUtil();
		smileLayout.setSmilecallback(new SmileSelectCallBack(this));
		panelLayout.addView(smileLayout.smilePager);
		panelLayout.addView(smileLayout.level);
		panelLayout.setVisibility(View.VISIBLE);
		emotionPanelShown = true;
		toolPanelShown = true;
	}

	private void showMagicPanel() {
		if (magicPanelShown) {
			sendHandler.sendEmptyMessage(0);
			return;
		}
		hideKeyboard();
		closePanels();
		View magicView = App.layoutinflater.inflate(R.layout.plaza_send_magic_panel, null);
		GridView grid = (GridView) magicView.findViewById(R.id.plaza_magic_grid);
		ArrayList<Magics> magics = TalreraService.instance.magicsList == null ? new ArrayList<Magics>()
				: TalreraService.instance.magicsList;
		PlazaMagicsAdapter adapter = new PlazaMagicsAdapter(getActivity(), magics);
		magicsAdapters.clear();
		magicsAdapters.add(adapter);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new MagicItemClickListener2(this, adapter, 0, magicsAdapters));
		panelLayout.addView(magicView);
		panelLayout.setVisibility(View.VISIBLE);
		magicPanelShown = true;
		toolPanelShown = true;
	}

	/** An organization game, dice ("1") or finger guessing ("2"). */
	void startGame(String type) {
		Intent intent = new Intent(getActivity(), GameGIfRunActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("isTop", isTop);
		intent.putExtra("group", group);
		intent.putExtra("org", currentOrg);
		launchActivity(intent);
		finish();
	}

	private void onSendClicked() {
		String text = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text) && TextUtils.isEmpty(voiceFileUrl)) {
			return;
		}
		if (!App.isSendDataEnable()) {
			return;
		}
		if (!TextUtils.isEmpty(group)) {
			pendingTweet = text;
			Intent check = new Intent(Events.ACTION_REQUEST_TO_CHECK_PLAZA_ANIMATION_STATE);
			check.putExtra("group", group);
			check.putExtra("orgid", currentOrg == null ? "" : currentOrg.getId());
			getActivity().sendBroadcast(check);
			return;
		}
		dispatchPlazaItem(this, text, null);
	}

	/** The organization's animation check came back: the pending post goes out. */
	void doOrgCallBackAction(String group, String orgid, int isAni) {
		new Handler().post(new FragmentRefreshRunnable(this));
	}

	/** Waits up to 30 s for the publish result behind a progress dialog. */
	class ProcessTask extends AsyncTask<String, String, String> {
		private int waitSeconds;
		private ProgressDialog progressDialog;
		boolean waiting = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), getString(R.string.string_please_wait),
					getString(R.string.string_progress_content), true, false);
			progressDialog.setOnCancelListener(new ProcessCancelListener3(this));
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
				Toast.makeText(getActivity(), R.string.home_enter_chatroom_timeout, Toast.LENGTH_SHORT).show();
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

	/** Path and length of the voice recorded with the record dialog. */
	String recordedAudioPath;
	int recordedAudioDuration;

	@Override
	public void onAudioSaved(String recordPath, int duration) {
		recordedAudioPath = recordPath;
		recordedAudioDuration = duration;
		audioRecordStarted = false;
	}

	@Override
	public void onWindowDismissed() {
		audioRecordStarted = false;
	}

	@Override
	public void onWindowShowed() {
		audioRecordStarted = true;
	}
}
