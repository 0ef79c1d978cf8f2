package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.BeanSerializer;
import com.elvavan.cnmeach.common.util.BrotherTypeUtil;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.UserBadgeUtils;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import com.elvavan.cnmeach.common.view.ResizeLayout;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.animation.AnimationActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import net.dalrira.BaseScene;
import net.dalrira.ChatBroadCast;
import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;
import net.dalrira.MyApproachedTerms;

// Chat screen activity. This section handles the dating partner panel,
// gift failure dialogs, the long-press message menu, the service
// bar animations, and teardown of broadcast receivers.
public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {
	/** 复制到剪贴板 */
	private static final int CHATMAIN_MENU_COPY = 11;

	// 添加到常用语
	private static final int CHATMAIN_MENU_NORM_ADD_TO_KEY_WORDS = 12;

	// 显示提示
	private static final int SHOW_CLICK = 603;

	RelativeLayout chairLayout;

	RelativeLayout bottomLayout;

	private RelativeLayout recordLayout;

	private ResizeLayout resizeLayout;

	RelativeLayout datingInfoLayout;

	FrameLayout giftLayout;

	EditText inputEditText;

	private ImageView sendIcon;

	private ImageView dateAvatarView;

	private ImageView chatPauseOrStartVoiceBtn;

	private ImageView bottomImage;

	private ImageView favoriteIcon;

	private ImageView moreIcon;

	FrameLayout smileFrame;

	private SmileLayoutInitUtil smileLayoutInitUtil;

	private FrameLayout contentFrame;

	private LinearLayout toolsLayout;

	File photoFile;

	LinearLayout bottomBar;

	private Button sendButton;

	private NetworkedCacheableImageView avatarView;

	private Animation fadeAnimation;

	public ArrayList<ChangeSceneAdapter> adapterlist;

	private ImageView backgroundImage;

	private TextView titleText;

	ChatMsgUtil chatMsgHelper;

	ImageButton backButton;

	TextView nickTextView;

	ImageView brotherTypeView;

	User partnerUser;

	private TextView harassTipText;

	private Animation serviceInAnim;

	LinearLayout harassTipLayout;

	RelativeLayout chatServicesInLayout;

	public BaseScene curScene;

	public LinearLayout menu_item_layout;

	private RelativeLayout rootLayout;

	private int menuType = 0;

	private Message selectedMessage = null;

	MediaPlayer mediaPlayer = null;

	private MediaPlayer musicPlayer = null;

	private boolean isFirstPage = false;

	private boolean isPaused = false;

	boolean dateEnded = false;

	DateRecords cachedRecord = null;

	public DateRecords user = null;

	private HashSet<ChatBroadCast> broadcastReceivers = new HashSet<>();

	private boolean isUpdating = false;

	private int currentViewId = 0;

	boolean isActive = true;

	boolean isFirstLoad = true;

	private boolean isLoading = false;

	private final int screenWidth;

	private int sceneIndex;

	private int messageDelay;

	private int selectedIndex;

	int pageIndex;

	private int keyboardHeight;

	private ArrayList<Message> pendingMessages;

	private boolean disturbMode;

	private Runnable delayedRunnable;

	private View.OnClickListener menuClickListener;

	public ArrayList<BaseScene> allSceneList;

	int coinBalance;

	public Handler mHandler;

	private Handler uiHandler;

	private Handler timerHandler;

	private BroadcastReceiver broadcastReceiver;

	/**
	 * Long-press listener for one message bubble. It records the message and its view for the
	 * context menu.
	 */
	public class MessageLongClickListener implements View.OnLongClickListener {
		private Message message;
		private View view;

		public MessageLongClickListener(Message m, View v) {
			this.message = m;
			this.view = v;
		}

		@Override
		public boolean onLongClick(View arg0) {
			// Only type 0 messages get menuType 1, the one for which onCreateContextMenu adds the
			// copy and add-to-phrases items; any other type gets an empty menu.
			if (message.getType() == 0) {
				menuType = 1;
			} else {
				menuType = 0;
			}
			selectedMessage = message;
			// Returning false after registering lets the framework go on with the long press and
			// open the context menu for this view, which then reads selectedMessage and menuType.
			registerForContextMenu(view);
			return false;
		}

	}

	private void finishSendingState() {
		isUpdating = false;
		android.os.Message msg = uiHandler.obtainMessage();
		// Message 1102 is posted to uiHandler as sending ends; the send button is re-enabled
		// directly.
		msg.what = 1102;
		uiHandler.sendMessage(msg);
		sendButton.setEnabled(true);
	}

	private void insertSmile(int smileNum) {

		// Smileys are inserted only while the text is under 997 characters; at 997 or more the tap
		// is ignored.
		if (inputEditText.getText().length() < 997) {
			String msgStr = null;
			if (smileNum < SmileLayoutInitUtil.smilenames.length) {
				msgStr = SmileLayoutInitUtil.smilenames[smileNum];
			} else if (smileNum - SmileLayoutInitUtil.smilenames.length < 10) {
				msgStr = "{0"
						+ (smileNum - SmileLayoutInitUtil.smilenames.length)
						+ "}";
			} else {
				msgStr = "{"
						+ (smileNum - SmileLayoutInitUtil.smilenames.length)
						+ "}";
			}
			CharSequence ss = App.smileyUtil.parseSmileys(msgStr);
			// Inserted at the cursor, not appended.
			inputEditText.getText().insert(inputEditText.getSelectionStart(),
					ss);
			return;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The menu is rebuilt on each open, so items from the last selected message never carry
		// over.
		menu.clear();
		if (selectedMessage != null && menuType == 1) {
			menu.setHeaderTitle(R.string.chatmain_menu_txt_title);
			menu.add(0, CHATMAIN_MENU_COPY, 0, R.string.chatmain_menu_copy);
			menu.add(0, CHATMAIN_MENU_NORM_ADD_TO_KEY_WORDS, 0,
					R.string.chatmain_menu_add_to_approach);
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		if (selectedMessage != null) {
			switch (item.getItemId()) {
			case CHATMAIN_MENU_COPY:
				UmengUtils.onEvent(ChatMain.this, "CLICK_MSG_MENU",
						new String[] { "\u52a8\u4f5c" },
						new String[] { "\u590d\u5236\u6587\u672c" });

				String messageText = selectedMessage.getBody();
				final android.text.ClipboardManager copyBoard = (android.text.ClipboardManager) ChatMain.this
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// 复制到剪贴板
				copyBoard.setText(messageText);
				// Returning true marks the item as handled; unknown ids, or no selected message,
				// fall through to super.
				return true;
			case CHATMAIN_MENU_NORM_ADD_TO_KEY_WORDS:
				UmengUtils.onEvent(ChatMain.this, "CLICK_MSG_MENU",
						new String[] { "\u52a8\u4f5c" },
						new String[] { "\u52a0\u5165\u5e38\u7528\u8bed" });

				String messageText1 = selectedMessage.getBody();

				// Phrases are deduplicated by body. A new entry's id is the current time in ms.
				boolean isExit = App.dbUtil
						.getApproachedTermsIsExist(messageText1);
				if (!isExit) {
					MyApproachedTerms term = new MyApproachedTerms();
					term.setId(System.currentTimeMillis());
					term.setBody(messageText1);
					App.dbUtil.saveApproachedTerms(term);
				}
				return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	private void showSendGiftFailDialog(Gifts gift) {

		// A null gift shows no dialog.
		if (gift != null) {

			boolean isBindingMonet = gift.getMoneyType().equals(
					Gifts.MONEY_TYPE_YUANBAO);
			String contentStr = getResources().getString(
					R.string.chat_main_sendgift_fail_nomoney_tips);

			if (isBindingMonet) {
				contentStr = getResources().getString(
						R.string.chat_main_sendgift_fail_no_yuanbao_tips);
			}
			long monetDiff = getGoiddifference(isBindingMonet);

			contentStr = String.format(contentStr, monetDiff);

			// The new-style dialog gets only the wallet listener; the cancel button setup applies
			// to the old dialog alone.
			if (!App.isUseNewDialog) {
				AlertDialogUtil alert = new AlertDialogUtil(
						this,
						false,
						false,
						getResources().getString(
								R.string.chat_main_sendgift_fiall_dilog_title),
						contentStr, null);
				alert.setRightButtonName(getString(R.string.dialog_cancel));
				alert.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				alert.setRightKeyListener(new DismissDialogListener(ChatMain.this, alert));
				alert.setLeftKeyListener(new WalletDialogListener(ChatMain.this, alert));
				alert.showDialog();
			} else {
				AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
				creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
				creator.setMessage(contentStr);
				creator.setLeftKeyListener(new WalletDialogCallback(ChatMain.this, creator));
				creator.showDialog();
			}
		}
	}

	public long getGoiddifference(boolean isBindingMonet) {

		// Gold Coin && 元宝
		long mMoneyDiff = 0L;
		// Math.abs keeps the amount shown in the dialog non-negative whatever sign the shortfall
		// has. True picks the combined shortfall, false the gold one.
		mMoneyDiff = isBindingMonet ? Math.abs(CoinUtil
				.getCombinedShortfall(coinBalance)) : Math
				.abs(CoinUtil.getGoldShortfallAlt(coinBalance));

		return mMoneyDiff;
	}

	private void showGiftFailDialogByCode(int errorCode) {
		boolean isBindingMonet = false;
		String contentStr = getResources().getString(
				R.string.chat_main_sendgift_fail_nomoney_tips);

		// Code 602 alone switches to the yuanbao wording and the combined shortfall; every other
		// code uses the gold wording.
		if (errorCode == 602) {
			contentStr = getResources().getString(
					R.string.chat_main_sendgift_fail_no_yuanbao_tips);
			isBindingMonet = true;
		}
		long monetDiff = getGoiddifference(isBindingMonet);
		contentStr = String.format(contentStr, monetDiff);

		AlertDialogUtil alert = new AlertDialogUtil(
				ChatMain.this,
				false,
				false,
				getResources().getString(
						R.string.chat_main_sendgift_fiall_dilog_title),
				contentStr, null);
		alert.setRightButtonName(getString(R.string.dialog_cancel));
		alert.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
		alert.setRightKeyListener(new CancelDialogListener(ChatMain.this, alert));
		alert.setLeftKeyListener(new WalletDialogClickListener(ChatMain.this, alert));
		alert.showDialog();
	}

	private void updateDndVisibility() {
		boolean isDnd = false;
		String dndState = App.sysSettings.getIsInDndState();
		// Only "1" and "2" count as do-not-disturb; blank or any other value hides the image.
		if (!StringUtil.isBlank(dndState)
				&& (dndState.equals("1") || dndState.equals("2"))) {
			isDnd = true;
		}
		bottomImage.setVisibility(isDnd ? View.VISIBLE : View.GONE);
	}

	/**
	 * Ignored once the date has ended or when the record is null.
	 */
	private synchronized void setDatingUser(DateRecords dateRecord) {
		if (dateEnded)
			return;
		if (dateRecord == null)
			return;
		App.onDatingUserChanged(dateRecord);
		disturbMode = false;

		// 0 hides the harassment tip, 1 always shows it, and 2 shows it only when the partner is
		// not a favorite; any other value leaves the tip as it was. A shown tip also schedules
		// delayedRunnable 5000 ms later.
		switch (dateRecord.undisturbed) {
		case 0:
			hideHarassTip(harassTipLayout);
			break;
		case 1: {
			harassTipText.setText(getString(R.string.string_disturb_tip));
			disturbMode = true;
			showHarassTip(harassTipLayout);
			mHandler.postDelayed(delayedRunnable, 5000);
		}
			break;
		case 2:
			if (App.dbUtil.getFavoriteForMyByJid(dateRecord.getJid()) == null) {
				harassTipText.setText(getString(R.string.string_disturb_tip));
				disturbMode = true;
				showHarassTip(harassTipLayout);
				mHandler.postDelayed(delayedRunnable, 5000);
			} else {
				hideHarassTip(harassTipLayout);
			}
			break;
		}

		titleText.setVisibility(View.GONE);
		loadSceneForUser(dateRecord);

		if (pendingMessages.size() > 0) {
			pendingMessages.clear();
		}

		updateDndVisibility();

		user = null;
		user = dateRecord;
		this.chatMsgHelper.user = user;
		// 停止播放
		if (null != this.chatMsgHelper)
			this.chatMsgHelper.stopPlay();

		// Timer messages 20 and 21 are queued once, then the fast flag is cleared on both the
		// record and the task list so a later call does not queue them again.
		if (dateRecord.isFast()) {
			sendDelayedMessage(20, messageDelay);
			sendDelayedMessage(21, messageDelay);

			dateRecord.setFast(false);
			App.reorderDatingTaskIsFast(dateRecord, false);
		}

		// A blank jid means there is no partner, so the dating views are reset.
		if (dateRecord.getJid() == null || dateRecord.getJid().equals("")) {
			setIsVisableChatServices(false);
			resetDatingViews(false);
		} else {
			// user is replaced by the task-list entry; if the jid is not found there, user becomes
			// null and no partner is shown.
			this.user = App.getDatingRecordFromTaskList(dateRecord.getJid());
			if (user != null) {
				showDatingUser(user);
				setIsVisableChatServices(false);
				chatServicesInLayout.setVisibility(View.GONE);
				applyKeyboardState(true);
				partnerUser = BeanSerializer.toUser(user);
				partnerUser.setIsFavorite(user.isFavour());
				refreshFavoriteState();
				setBottomBarEnabled(true);
			}
		}
	}

	private void selectScene(BaseScene si) {
		try {
			if (si != null)
				for (BaseScene s : allSceneList) {
					if (s.getItemId().equals(si.getItemId())) {
						s.setSelected(true);
					} else {
						s.setSelected(false);
					}
				}
		} catch (Exception e) {
		}
	}

	private synchronized void resetDatingViews(boolean isrereshScene) {
		// After the date has ended, user is only reduced to its scene and desk; the views are left
		// alone.
		if (dateEnded) {

			if (null != this.user) {
				this.user = copyDateRecords(user);
			}
			return;
		}
		// 复制一个user
		if (null != this.user) {
			this.user = copyDateRecords(user);
		}
		// Clearing the listener stops taps on the bottom layout from opening the partner menu.
		this.bottomLayout.setOnClickListener(null);
		// 设为默认图片
		this.avatarView.setImageResource(R.drawable.person_center_male);
		datingInfoLayout.setVisibility(View.GONE);
		findViewById(R.id.user_right_info).setVisibility(View.INVISIBLE);
		bottomBar.setVisibility(View.GONE);
		chairLayout.setVisibility(View.GONE);
		setIsVisableChatServices(false);
		// Ends any sending state so the send button is usable again.
		finishSendingState();
	}

	/**
	 * 复制DateRecords
	 */
	private DateRecords copyDateRecords(DateRecords dr) {
		// Always returns a new record holding only scene and desk; when the input is null or
		// either value is empty, the record is blank.
		DateRecords dr_ = new DateRecords();
		if (null == dr) {
			return dr_;
		}
		if (StringUtil.isNullString(dr.getScene())
				|| StringUtil.isNullString(dr.getDesk())) {
			return dr_;
		}
		dr_.setScene(dr.getScene());
		dr_.setDesk(dr.getDesk());
		return dr_;
	}

	private void showDatingUser(DateRecords user) {
		cachedRecord = user;
		if (user != null) {
			chairLayout.setVisibility(View.GONE);
			datingInfoLayout.setVisibility(View.GONE);
			findViewById(R.id.user_right_info).setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
		}
		nickTextView.setVisibility(View.VISIBLE);
		findViewById(R.id.user_right_info).setVisibility(View.VISIBLE);

		sendIcon.setVisibility(View.GONE);

		setStateIcon(user.getStatus());
		nickTextView.setText(user.getNick());
		BrotherTypeUtil.showBrotherType(user.getBrotherType(), brotherTypeView);
		adjustBrotherTypeView(brotherTypeView);
		if (brotherTypeView.getVisibility() == View.VISIBLE) {
		}
		// 显示公会信息
		if (TextUtils.isEmpty(user.getOrgName())) {
			hideViewById(R.id.org_name_tv);
		} else {
			hideViewById(R.id.org_name_tv);
			setTextViewText(R.id.org_name_tv, user.getOrgName());
		}

		nickTextView.setTextColor(Color.WHITE);

		try {
			int drawable;
			String sex = user.getSex();
			// "male" gets the boy icon; any other value that is non-empty and not the text "null"
			// gets the girl icon, and a missing value sets none.
			if (sex != null && !"".equals(sex) && !"null".equals(sex)) {

				if (sex.equals("male")) {
					drawable = R.drawable.icon_boy;
				} else {
					drawable = R.drawable.icon_girl;
				}
				dateAvatarView.setBackgroundResource(drawable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		loadAvatar(user, this.avatarView);
		UserBadgeUtils.addUserBadges(this, this.user, bottomBar, true);// 添加个性图腾
		bottomLayout.setOnClickListener(menuClickListener);
		giftLayout.setOnClickListener(menuClickListener);
		String isFriend = user.getIsfriend();
		// 陌生人
		if (StringUtil.isBlank(isFriend) || isFriend.equals("false")) {
			boolean isStangerShowShield = App.sysSettings
					.isStrangerShowShield();// 是否开启陌生人保护
			boolean isShield = App.sysSettings.isShield();// 是否开启屏蔽功能
			if (isStangerShowShield && isShield) {
				this.mHandler.sendEmptyMessageDelayed(SHOW_CLICK,
						messageDelay);
			}
		}
	}

	private int[] getDisplaySize(Context activity) {
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// Returned as {width, height} in pixels.
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		int[] ints = { width, height };
		return ints;
	}

	private int dpToPx(Context context, float dp) {
		if (dp == 0.0F) {
			return 0;
		}
		// Adding 0.5 rounds to the nearest pixel: at density 2.0, 10.3 dp gives 20.6 + 0.5, which
		// casts to 21.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.isActive = false;
		isPaused = true;

		sendTypingState(false);
		this.stopMusic();

		if (this.chatMsgHelper != null) {
			this.chatMsgHelper.stopPlay();
		}

	}

	final void pauseCurrentScene() {
		if (null != this.curScene) {
			BaseSceneView bsv = this.getSceneView(this.curScene);
			if (bsv != null && bsv.isPlay()) {
				bsv.pauseMusic();
			}
		}
	}

	@Override
	public void finish() {
		if (this.menu_item_layout != null
				&& this.menu_item_layout.getChildCount() > 0) {
			this.menu_item_layout.removeAllViews();
		}
		// Chat cleanup and the throw-ball alert flag are set before super.finish is called.
		this.cleanUpChat("finish");
		if (NewThrowBallIndexActivity1.isAlive == true) {
			// 是否显示speeddating弹窗界面
			boolean isShow = AccountManager.isShowLoveBallDatingAlert();
			if (isShow) {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = true;
				// 设置爱情漂流瓶进入时间
				AccountManager.setLoveBallDatingTime();
			} else {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = false;
			}
		}

		if (AnimationActivity.instance != null) {
			AnimationActivity.instance.finish();
		}
		// Ball-record cleanup runs after super.finish: a partner with no stored chat history is
		// dropped from BallRecordManager.
		super.finish();

		if (user != null) {
			int count = App.dbUtil.getChatHistoryRecordMessageListByJid(user
					.getJid());
			if (count == 0) {
				BallRecordManager.getInstance().removeRecord(this.user);
			}
		}

		if (this.chatMsgHelper != null) {
			// totalMsgList is emptied and then released so the message list is not kept after the
			// screen closes.
			if (this.chatMsgHelper.totalMsgList != null) {
				this.chatMsgHelper.totalMsgList.clear();
				this.chatMsgHelper.totalMsgList = null;
			}

		}

	}

	private void clearAdapters() {
		if (adapterlist == null)
			return;
		for (ChangeSceneAdapter adapter : this.adapterlist) {
			adapter.clear();
		}
	}

	@Override
	public void myNoTranstionFinish() {
		// Same teardown as finish, going through the base class's no-transition variant.
		if (this.menu_item_layout != null
				&& this.menu_item_layout.getChildCount() > 0) {
			this.menu_item_layout.removeAllViews();
		}
		this.cleanUpChat("finish");
		if (NewThrowBallIndexActivity1.isAlive == true) {
			// 是否显示speeddating弹窗界面
			boolean isShow = AccountManager.isShowLoveBallDatingAlert();
			if (isShow) {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = true;
				// 设置爱情漂流瓶进入时间
				AccountManager.setLoveBallDatingTime();
			} else {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = false;
			}
		}

		if (AnimationActivity.instance != null) {
			AnimationActivity.instance.finish();
		}
		super.myNoTranstionFinish();
		if (user != null) {
			int count = App.dbUtil.getChatHistoryRecordMessageListByJid(user
					.getJid());
			if (count == 0) {
				BallRecordManager.getInstance().removeRecord(this.user);
			}
		}
	}

	private void unregisterReceivers() {

		// Only receivers that report isregister are unregistered; each failure is logged and the
		// loop goes on to the rest.
		Iterator<ChatBroadCast> it = broadcastReceivers.iterator();
		while (it.hasNext()) {
			ChatBroadCast cbc = it.next();
			if (cbc != null) {
				if (cbc.isregister)
					try {
						cbc.unregisterReceiver();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}

		try {
			// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
			// not registered; it is logged here rather than ending teardown.
			this.unregisterReceiver(this.broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized void onViewTouched(int viewId, int action) {
		this.currentViewId = viewId;
		android.os.Message msg = uiHandler.obtainMessage();
		// Only action 1 is handled: music is paused, and on the record layout while sending is
		// under way, message 1 with arg1 2 is posted.
		if (action == 1) {
			if (musicPlayer != null && musicPlayer.isPlaying()) {
				musicPlayer.pause();
			}
			if (this.currentViewId == recordLayout.getId() && isUpdating) {
				msg.what = 1;
				msg.arg1 = 2;
				uiHandler.sendMessage(msg);
			}
		}
	}

	public void setIsVisableChatServices(boolean isVisable) {
		backButton.setBackgroundResource(FileUtil.getServicesIcon());
		if (isVisable) {
			backButton.setVisibility(View.VISIBLE);

			showServicesAnimation();
		} else {
			hideServicesAnimation();
		}
		// The fade runs only on the first call after isFirstPage is set, since the flag is cleared
		// here.
		if (isFirstPage) {
			resizeLayout.startAnimation(fadeAnimation);
			isFirstPage = false;
		}
	}

	private int readPhotoRotation(String file) {
		int orientation = 0;
		if (file == null || file.length() == 0)
			return orientation;
		ExifInterface exifReader;
		try {
			exifReader = new ExifInterface(file);
			int result = exifReader.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three rotate tags map to degrees; any other tag, a missing file name or an
			// unreadable file gives 0.
			switch (result) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return orientation;
	}

	private void sendTypingState(boolean state) {
		// The typing broadcast goes out only when there is a partner; the UI changes below apply
		// either way.
		if (user != null) {
			Intent notifyMyTypingStateIntent = new Intent(
					Events.ACTION_REQUEST_CHANGE_MY_TYPING_STATE);
			notifyMyTypingStateIntent.putExtra("jid", user.getFullJid());
			notifyMyTypingStateIntent.putExtra("state", state);
			this.sendBroadcast(notifyMyTypingStateIntent);
		}
		if (state) {
			setIsVisableChatServices(false);
			this.chatServicesInLayout.setVisibility(View.GONE);
		} else {
			this.sendButton.setEnabled(true);
		}
	}

	private void showServicesAnimation() {
		serviceInAnim = AnimationUtils.loadAnimation(this,
				R.anim.chat_service_in);
		serviceInAnim.setAnimationListener(new EmptyAnimationListener(this));
		backButton.startAnimation(serviceInAnim);
	}

	private void hideServicesAnimation() {
		serviceInAnim = AnimationUtils.loadAnimation(this,
				R.anim.chat_service_out);
		serviceInAnim.setAnimationListener(new AnimationHideListener(this));
		backButton.startAnimation(serviceInAnim);
	}

	private void sendDelayedMessage(int type, long delay) {
		// Type 19 is dropped. Other types are posted to timerHandler as message 10086 with the
		// type in arg1 and the delay in ms.
		if (type == 19) {
			return;
		}
		android.os.Message msg = this.timerHandler.obtainMessage(10086);
		msg.arg1 = type;
		this.timerHandler.sendMessageDelayed(msg, delay);
	}

	private void sendWaiterMessage(int waiterMessageType) {
		// Sends with no partner jid.
		sendWaiterMessageWithJid(waiterMessageType, null);
	}

	private void sendWaiterMessageWithJid(int waiterMessageType,
			String partnerJid) {
		Intent sendWaiterMessage = new Intent(
				Events.ACTION_REQUEST_SEND_MESSAGE);
		Message msg = new Message();
		// Waiter messages are type 9 and are sent to "waiter.mk"; the waiter type travels as a
		// decimal string.
		msg.setTo("waiter.mk");
		msg.setType(9);
		msg.setWaiter_msg_type(waiterMessageType + "");
		msg.setJid(partnerJid);
		sendWaiterMessage.putExtra("msg", msg);
		this.sendBroadcast(sendWaiterMessage);
	}

	private void runRefreshTask() {
		new SaveLoginHistoryTask(this).execute(new String[] { "" });
	}

	private void saveRefusedUser(String userJid) {
		String myJid = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		App.dbUtil.saveUserRefuseHistory(myJid, userJid);
	}

	private void saveRefusedUserRecord(String jid) {
		String myJid = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		App.dbUtil.saveUserRefuseHistory(myJid, jid);
	}

	final boolean isProfileIncomplete() {
		User myUser = App.myVcard;
		// True when any of photos, nick, birthday, constellations, interests or signature is
		// empty.
		if (myUser.getPhotos().size() == 0 || myUser.getNick().length() == 0
				|| myUser.getBirtyday().length() == 0
				|| myUser.getConstellations().length() == 0
				|| myUser.getInterests().size() == 0
				|| myUser.getSignature().length() == 0) {
			return true;
		}
		return false;
	}

}
