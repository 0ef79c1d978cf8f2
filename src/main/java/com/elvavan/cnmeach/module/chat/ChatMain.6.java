package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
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
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import com.elvavan.cnmeach.common.view.MyGiftScrollLayout;
import com.elvavan.cnmeach.common.view.PageControlView;
import com.elvavan.cnmeach.common.view.ResizeLayout;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import java.util.ArrayList;
import java.util.Random;

import net.dalrira.Ball;
import net.dalrira.BaseScene;
import net.dalrira.ChatFace;
import net.dalrira.DateRecords;
import net.dalrira.Message;

/**
 * Chat screen activity. It also takes download callbacks and scene-view callbacks through the two
 * interfaces it implements.
 */
public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {

	/**
	 * Static, so the state is shared by every instance. pauseMusic and resumeMusic keep it equal
	 * to the background-music state in App.sysSettings.
	 */
	public static boolean ISMUSIC = false;// false背景音乐关闭 true背景音乐开启
	/**
	 * Cleared on the first start in setPlayMp3Music. Being static, it stays false for the rest of
	 * the process.
	 */
	public static boolean ISFRIST = true;

	private ResizeLayout resizeLayout;
	private ImageView avatarIcon;

	private SmileLayoutInitUtil smileInitUtil;

	private LinearLayout volumeLayout;

	LinearLayout bottomBar;
	LinearLayout chatAddLayout;
	LinearLayout bottomBar2;
	private Button sendButton;
	ImageButton chatAddButton;
	private ImageButton chatEmojiButton;

	private ImageButton chatSpeakIcon;
	private ImageButton voiceButton;

	ChatMsgUtil chatMsgHelper;

	private TextView harassTipText;
	LinearLayout harassTipLayout;

	NewALAudioRecorderTask audioRecorderTask;

	private LayoutInflater inflater2;

	private View dialogView;
	LinearLayout recordLayout1;
	LinearLayout recordLayout;
	ProgressBar progressBar;

	public BaseScene curScene;

	long recordStartTime = 0;
	long recordEndTime = 0;

	private MediaPlayer musicPlayer = null;
	private boolean musicAllowed = true;
	public boolean isEditEmoji = false;

	public DateRecords user = null;

	int retryCount = 0;
	int pendingEnterCount = 0;
	int loadedCount = 0;

	private int inviteFailCount = 0;

	private int currentIndex = 0;

	private int GiftDialogConfirmListener;

	private int hintIconB;

	int queueDelay;

	private int ServiceInAnimationListener;

	private int RefreshTask;

	private int greetingDelay;

	boolean isBlacklisted = false;
	private boolean isEnabledVibrate;
	boolean harassBlocked = false;
	boolean disturbBlocked = false;

	private boolean blockedByFlag = false;
	private boolean harassShown = false;

	private boolean disturbMode = false;

	private Runnable delayedRunnable;

	private boolean isRobot = false;

	public Handler mHandler;
	private int moreOperationType;
	private String mp3Path;
	PopupWindow recordPopup;

	public class MessageLongClickListener implements View.OnLongClickListener {

		private Message message;
		private View anchorView;

		public MessageLongClickListener(Message msg, View view2) {
			this.message = msg;
			this.anchorView = view2;
		}

		@Override
		public boolean onLongClick(View v) {
			// Type 0 messages get menu type 1; every other type gets 0.
			if (message.getType() == 0) {
				menuType = 1;
			} else {
				menuType = 0;
			}
			selectedMessage = message;
			registerForContextMenu(anchorView);

			// Returning false leaves the long click unconsumed, so the view goes on to its default
			// handling, which is where a registered context menu appears.
			return false;
		}
	}

	/**
	 * retryCount is always refreshed. loadedCount is refreshed only when a scene with a non-empty
	 * item id is set; otherwise it keeps its previous value, which starts at 0.
	 */
	private void loadHistoryCounts() {
		String userId = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		retryCount = App.dbUtil.getUserHistoryCountByJid(userId);
		if (curScene != null && !TextUtils.isEmpty(curScene.getItemId())) {
			loadedCount = App.dbUtil.getUserHistoryCountByJidAndScene(userId, curScene.getItemId());
		}

	}

	private void loadRefuseCountTo(String jid) {
		String fromUserId = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		inviteFailCount = App.dbUtil.getUserRefuseHistory(fromUserId, jid);
	}

	/**
	 * Same query as loadRefuseCountTo; only the field that receives the result differs.
	 */
	private void loadRefuseCountFrom(String jid) {
		String fromUserId = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		pendingEnterCount = App.dbUtil.getUserRefuseHistory(fromUserId, jid);
	}

	private void loadInBackground(boolean forward) {
		new LoadMessagesTask(ChatMain.this, forward).execute("");
	}

	/**
	 * Hints go out only while the history count is below 3. A scene hint also needs loadedCount ==
	 * 0, so it shows only on the first visit to that scene. Item ids "0" to "3" map to codes 10 to
	 * 13; any other id sends no scene hint.
	 */
	private void updateHintIcons() {
		if (user != null && user.getJid().length() > 0) {
			if (retryCount < 3) {
				sendDelayedMessage(5, GiftDialogConfirmListener);
				sendDelayedMessage(8, ServiceInAnimationListener);

				sendDelayedMessage(16, RefreshTask);
			}
			if (loadedCount == 0) {
				if (curScene != null && !TextUtils.isEmpty(curScene.getItemId())) {
					if (curScene.getItemId().equals("0")) {
						sendDelayedMessage(10, queueDelay);

					} else if (curScene.getItemId().equals("1")) {
						sendDelayedMessage(11, queueDelay);
					} else if (curScene.getItemId().equals("2")) {
						sendDelayedMessage(12, queueDelay);
					} else if (curScene.getItemId().equals("3")) {
						sendDelayedMessage(13, queueDelay);
					}
				}
			}
		} else {
			if (retryCount < 3) {
				// nextInt(3) gives 0, 1 or 2, and 0 is raised to 1. After doubling, x is 2 (two
				// times in three) or 4.
				int x = new Random().nextInt(3);
				x = x == 0 ? 1 : x;
				x = x * 2;
				sendDelayedMessage(1, 0L);
				sendDelayedMessage(x, hintIconB);
				sendDelayedMessage(3, queueDelay);
			}
		}
	}

	/**
	 * -1 leaves the icon as it is. Types 0 to 3 map to offline, online, busy and do-not-disturb.
	 */
	private void setStateIcon(int presenceType) {
		int stateId = -1;
		if (presenceType != -1) {
			switch (presenceType) {
			case 0:
				stateId = R.drawable.state2_offline;
				break;
			case 1:
				stateId = R.drawable.state2_online;
				break;
			case 2:
				stateId = R.drawable.state2_busy;
				break;
			case 3:
				stateId = R.drawable.state2_dnd;
				break;
			default:
				break;
			}
			avatarIcon.setBackgroundResource(stateId);
		}
	}

	/**
	 * Linear scan that returns the first match, or null when none matches. Every message in the
	 * list needs a non-null file id, since equals is called on it.
	 */
	private Message findMessageByFileId(String fileId) {
		for (Message message : chatMsgHelper.totalMsgList) {
			if (message.getFIleId().equals(fileId)) {
				return message;
			}
		}
		return null;
	}

	/**
	 * from 0 shows the tip only when harassBlocked is set and disturbBlocked is not. from 1 shows
	 * it once, then sets harassShown so later calls skip it. Any other value shows it only if
	 * nothing has shown or blocked it yet, then sets blockedByFlag, which makes later from-1 calls
	 * hide it. Each time it shows, delayedRunnable is posted after 5000 ms.
	 */
	private void showHarassTip(int from) {
		if (from == 0) {
			if (harassBlocked) {
				if (!disturbBlocked) {
					harassTipText.setText(getString(R.string.chatmain_harass_info));
					// In disturb mode the disturb text replaces the harass text just set.
					if (disturbMode) {
						harassTipText.setText(getString(R.string.string_disturb_tip));
					}

					showTipView(harassTipLayout);
					mHandler.postDelayed(delayedRunnable, 5000);
				} else {
					harassTipLayout.setVisibility(View.GONE);
				}
			}
		} else if (from == 1) {
			if (!harassBlocked) {
				if (!blockedByFlag) {
					if (!harassShown) {
						harassTipText.setText(getString(R.string.chatmain_harass_info));
						if (disturbMode) {
							harassTipText.setText(getString(R.string.string_disturb_tip));
						}
						showTipView(harassTipLayout);
						mHandler.postDelayed(delayedRunnable, 5000);
					} else {
						harassTipLayout.setVisibility(View.GONE);
					}
				} else {
					if (harassTipLayout != null) {
						harassTipLayout.setVisibility(View.GONE);
					}
				}

			} else {
				harassTipLayout.setVisibility(View.GONE);
			}
			harassShown = true;
		} else {
			if (!harassBlocked && !harassShown && !blockedByFlag) {
				harassTipText.setText(getString(R.string.chatmain_harass_info));
				if (disturbMode) {
					harassTipText.setText(getString(R.string.string_disturb_tip));
				}
				showTipView(harassTipLayout);
				mHandler.postDelayed(delayedRunnable, 5000);
			}
			blockedByFlag = true;
		}
	}

	/**
	 * Rebuilds 8 dots and lights the first type of them. For example, type 3 lights dots 1 to 3
	 * and dims 4 to 8. Zero or below lights none; 8 or more lights all.
	 */
	private void showVolumeLevel(int type) {
		if (volumeLayout.getChildCount() > 0) {
			volumeLayout.removeAllViews();
		}
		for (int i = 1; i <= 8; i++) {
			ImageView dotView = new ImageView(getApplicationContext());
			LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutp.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(layoutp);
			volumeLayout.addView(dotView);

			if (i <= type) {
				dotView.setBackgroundResource(R.drawable.chat_speak_volume1);

			} else {
				dotView.setBackgroundResource(R.drawable.chat_speak_volume2);
			}
		}
		advanceVolumeFrame();
	}

	private void advanceVolumeFrame() {

		// currentIndex cycles 0 to 9: it counts up to 9, and the next call resets it to 0.
		if (currentIndex <= 8) {
			currentIndex = currentIndex + 1;
		} else {
			currentIndex = 0;
		}
		// The message is prepared but never sent.
		android.os.Message msg = mHandler.obtainMessage();
		msg.arg1 = currentIndex;
		msg.what = 2;
	}

	final boolean isChatActive() {
		return isEnabledVibrate;
	}

	final void maybeStartMusic() {
		// Needs all three: the saved background-music setting, ISMUSIC and musicAllowed.
		if (App.sysSettings.isBgmOn() && (ISMUSIC && musicAllowed)) {
			playMusic();
		}
	}

	final void showMoreOperationDialog() {
		if (user != null && !StringUtil.isNullString(user.getJid())) {
			String[] values = new String[] { getString(R.string.string_over_current_date),
					getString(R.string.string_over_all_date), getString(R.string.string_report_user),
					getString(R.string.string_cancel) };
			// moreOperationType records which case applied: 0 with a user jid, 1 with dating
			// tasks, 2 otherwise.
			moreOperationType = 0;
		} else if (App.myDatingTask.size() > 0) {
			String[] values = new String[] { getString(R.string.string_over_all_date), getString(R.string.string_cancel) };
			moreOperationType = 1;
		} else {
			moreOperationType = 2;
		}

		String[] items = new String[] { getString(R.string.string_report_user), getString(R.string.string_cancel) };
		AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(ChatMain.this, false, items);
		creator.setCentralButtonName(getString(R.string.dialog_cancel));
		creator.setTitle(getString(R.string.string_more_operation));
		creator.setItemClickListener(new ReportDialogListener(this));
		creator.showDialog();
	}

	/**
	 * Accepts only ASCII '0' to '9'. An empty string returns true.
	 */
	private boolean isAllDigits(String str) {
		for (int i = str.length() - 1; i >= 0; i--) {
			if (str.charAt(i) < '0' || str.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	public MessageLongClickListener addMsgLongClickListener(Message msg, View view) {
		return new MessageLongClickListener(msg, view);
	}

	public void getMp3Path(Intent data) {
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				// If the resolver gives no cursor, the URI's own path is used instead.
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					// Column index 1 of the first row is taken as the path.
					mp3Path = cursor.getString(1);
					cursor.close();
				} else {
					mp3Path = uri.getPath();
				}
				if (!"".equals(mp3Path)) {
					// resumeMusic runs first so ISMUSIC is true; setPlayMp3Music starts playback
					// only when it is.
					resumeMusic();
					setPlayMp3Music(mp3Path);
				}
			}
		}
	}

	/**
	 * Does nothing until musicPlayer exists. stop and reset bring the player back to the idle
	 * state, which setDataSource requires. prepare is synchronous and blocks until the source is
	 * ready.
	 */
	public void setPlayMp3Music(String url) {
		if (musicPlayer != null) {
			// Plaza audio is stopped so it doesn't play over the background track.
			PlazaFragment.stopPlazaAudioPlay();
			musicPlayer.stop();
			musicPlayer.reset();
			try {
				musicPlayer.setDataSource(this, Uri.parse(url));
				musicPlayer.prepare();
				musicPlayer.setLooping(true);
				if (ISFRIST && ISMUSIC && musicAllowed) {
					musicPlayer.start();
					ISFRIST = false;
				} else if (ISMUSIC && musicAllowed) {
					musicPlayer.start();
					PlazaFragment.stopPlazaAudioPlay();
				}
			} catch (Exception e) {
				// On any failure, background music is switched off, and the off state goes into
				// the system settings.
				pauseMusic();
				e.printStackTrace();
			}
		}

	}

	/**
	 * Item order must match handleMusicMenuItem: 0 picks a file, 1 toggles music, 2 cancels. Item
	 * 1's label follows the current ISMUSIC state.
	 */
	public void showDialog(final Activity ctx) {
		String[] values = null;
		if (!ISMUSIC) {
			values = new String[] { ctx.getString(R.string.string_select_music_path),
					ctx.getString(R.string.string_start_music), getString(R.string.string_cancel) };
		} else {
			values = new String[] { ctx.getString(R.string.string_select_music_path),
					ctx.getString(R.string.string_close_music), getString(R.string.string_cancel) };
		}

		if (!App.isUseNewDialog) {
			AlertDialogUtil sexDialogView = new AlertDialogUtil(ctx, true, false, null, values);
			sexDialogView.setPostiveButtonName(ctx.getString(R.string.dialog_cancel));
			sexDialogView.setPostiveButtonListener(new DismissClickListener(this, sexDialogView));
			sexDialogView.setItemListener(new DismissThenSelectListener(this, sexDialogView));
			sexDialogView.showDialog();
		} else {
			String[] items = values;

			AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, items);
			creator.setCentralButtonName(getString(R.string.dialog_cancel));
			creator.setItemClickListener(new DialogItemSelectListener(this, creator));
			creator.showDialog();
		}
	}

	private void handleMusicMenuItem(int index) {
		switch (index) {
		case 0:
			getMusic();
			break;
		case 1:
			if (!ISMUSIC) {
				resumeMusic();
			} else {
				pauseMusic();
			}
			// Saved right after the toggle so the new state is persisted.
			AccountManager.saveSystemSettings(App.sysSettings);
			break;
		// Index 2, cancel, lands here and does nothing.
		default:
			break;
		}
	}

	private void pauseMusic() {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
		// The flag is cleared even when nothing was playing.
		ISMUSIC = false;
		App.sysSettings.setBgmState(ISMUSIC);
	}

	private void resumeMusic() {
		if (musicPlayer != null) {
			musicPlayer.start();
		}
		ISMUSIC = true;
		App.sysSettings.setBgmState(ISMUSIC);
		// Chat voice playback and plaza audio are stopped so only the background track plays.
		if (chatMsgHelper != null) {
			chatMsgHelper.stopPlay();
		}
		PlazaFragment.stopPlazaAudioPlay();
	}

	public void getMusic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/mp3");
		Intent wrapperIntent = Intent.createChooser(intent, "\u9009\u62e9\u94c3\u58f0");
		// Request code 99 marks this pick in the activity result.
		startActivityForResult(wrapperIntent, 99);
	}

	private void initSmileLayout(LinearLayout smileLayout) {
		smileLayout.removeAllViews();
		if (smileLayout.getChildCount() <= 0) {
			smileInitUtil = new SmileLayoutInitUtil();
			smileLayout.addView(smileInitUtil.mScrollLayout1);
			smileLayout.addView(smileInitUtil.level);
			smileLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			smileInitUtil.setSmilecallback(new SmileSelectCallBack(this));

		}
	}

	private void showChatFaceGrid(LinearLayout emojiBodyLayout) {
		View view = App.layoutinflater.inflate(R.layout.chat_face_gridview, null);
		android.os.Message msg2 = mHandler.obtainMessage();
		// Message 40 is sent before the panel content is replaced.
		msg2.what = 40;
		mHandler.sendMessage(msg2);
		isEditEmoji = false;
		emojiBodyLayout.removeAllViews();
		emojiBodyLayout.addView(view);
		emojiBodyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		MyGiftScrollLayout sceneLayout = (MyGiftScrollLayout) view.findViewById(R.id.chat_scene_scrolllayout);
		PageControlView sceneControl = (PageControlView) view.findViewById(R.id.chat_scene_pageControl);
		// Each page holds 8 faces in 4 columns, so two rows.
		int column = 4;
		int numOfPages = 8;
		ArrayList<ChatFace> sceneList = App.dbUtil.getAllChatFace();
		// Rounds up. For example, 17 faces make 3 pages, and 0 faces make no pages.
		int pageCount = (int) Math.ceil(sceneList.size() / 8.0);
		ArrayList<ChatFaceAdapter> adapterList = new ArrayList<ChatFaceAdapter>();
		ChatFaceAdapter adapter = null;

		for (int i = 0; i < pageCount; i++) {
			GridView gridView = new GridView(this); // 创建GridView
			adapter = new ChatFaceAdapter(this, sceneList, i, 8);
			adapter.setRecyleTag("ChatMain");
			adapterList.add(adapter);
			gridView.setAdapter(adapter); // 为GridView设置适配器
			gridView.setNumColumns(column); // 设置每行列数
			gridView.setCacheColorHint(0); // 去缓存
			gridView.setSelector(R.drawable.base_dialog_bg);
			gridView.setVerticalSpacing(5);
			gridView.setHorizontalSpacing(5);
			gridView.setOnItemClickListener(new ChatFaceItemClickListener(this, adapter));
			sceneLayout.addView(gridView);
		}

		sceneControl.setPageNum(numOfPages);
		sceneControl.bindScrollLayout(sceneLayout);
		if (sceneList != null && sceneList.size() > 0) {
			sceneControl.setVisibility(View.VISIBLE);
			sceneLayout.setVisibility(View.VISIBLE);
		} else {
			sceneControl.setVisibility(View.GONE);
			sceneLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示表情包
	 *
	 * @param emojiBodyLayout
	 * @param pack
	 */
	private void showGifFaceGrid(final LinearLayout emojiBodyLayout, final EmojiPackInfo pack) {
		View view = App.layoutinflater.inflate(R.layout.chat_face_gridview, null);

		View nodata = view.findViewById(R.id.nodata);
		View face = view.findViewById(R.id.show_face);

		View download = view.findViewById(R.id.download);
		final NetworkedCacheableImageView maxFace = (NetworkedCacheableImageView) view.findViewById(R.id.max_face);
		TextView txtName = (TextView) view.findViewById(R.id.face_name);
		TextView txtSummary = (TextView) view.findViewById(R.id.desc);
		txtSummary.setText(pack.getSummary());
		if (!StringUtil.isNullString(pack.getUrl())) {
			maxFace.loadImageWithOptions(App.getBareFileId(pack.getUrl()), false, 0.0f, "",
					false, false);
		}
		txtName.setText(pack.getPath());
		download.setOnClickListener(new FaceDownloadClickListener(this, pack, emojiBodyLayout));
		android.os.Message msg2 = mHandler.obtainMessage();
		msg2.what = 40;
		mHandler.sendMessage(msg2);
		isEditEmoji = false;
		emojiBodyLayout.removeAllViews();
		emojiBodyLayout.addView(view);

		// A pack with no emojis keeps the no-data view and returns here, so no grid pages are
		// built.
		if (pack.getEmojis() != null && pack.getEmojis().size() != 0) {
			face.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
		} else {
			face.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
			return;
		}

		emojiBodyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		MyGiftScrollLayout sceneLayout = (MyGiftScrollLayout) view.findViewById(R.id.chat_scene_scrolllayout);
		PageControlView sceneControl = (PageControlView) view.findViewById(R.id.chat_scene_pageControl);
		int numOfPages = 8;
		ArrayList<ChatFace> sceneList = buildChatFaces(pack);
		int pageCount = (int) Math.ceil(sceneList.size() / 8.0);
		GifFaceAdapter adapter = null;
		for (int i = 0; i < pageCount; i++) {
			GridView gridView = new GridView(this); // 创建GridView
			adapter = new GifFaceAdapter(this, sceneList, i, 8);
			adapter.setRecyleTag("ChatMain");
			gridView.setAdapter(adapter); // 为GridView设置适配器
			gridView.setNumColumns(4); // 设置每行列数
			gridView.setCacheColorHint(0); // 去缓存
			gridView.setSelector(R.drawable.base_dialog_bg);
			gridView.setVerticalSpacing(5);
			gridView.setHorizontalSpacing(5);
			gridView.setOnItemClickListener(new GifFaceItemClickListener(this, adapter));
			sceneLayout.addView(gridView);
		}

		sceneControl.setPageNum(numOfPages);
		sceneControl.bindScrollLayout(sceneLayout);
		if (sceneList != null && sceneList.size() > 0) {
			sceneControl.setVisibility(View.VISIBLE);
			sceneLayout.setVisibility(View.VISIBLE);
		} else {
			sceneControl.setVisibility(View.GONE);
			sceneLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * getEmojis() is iterated directly and must not be null; showGifFaceGrid calls this only after
	 * checking that. Each emoji name becomes the file id, and the pack ident becomes the name.
	 */
	private ArrayList<ChatFace> buildChatFaces(EmojiPackInfo chatFace) {
		ArrayList<ChatFace> emojis = new ArrayList<>();
		for (ChatEmoji emoji : chatFace.getEmojis()) {
			ChatFace face = new ChatFace();
			face.setFileid(emoji.getName());
			face.setName(chatFace.getIdent());
			face.setCover(emoji.getCover());
			emojis.add(face);
		}
		return emojis;
	}

	public void startAacRecord(String filePath) {
		// 60 * 1000 = 60000 ms, one minute.
		audioRecorderTask = new NewALAudioRecorderTask(ChatMain.this, 60 * 1000, filePath, "");
		audioRecorderTask.start(new RecordListener());
	}

	public void stopAacRecord() {
		// Safe to call before any recording has started.
		if (audioRecorderTask != null) {
			audioRecorderTask.stop();
		}
	}

	final boolean isRecordPopupShowing() {
		return recordPopup != null && recordPopup.isShowing();
	}

	@Override
	public void handleUiErrorEventForRecordAudio() {
		super.handleUiErrorEventForRecordAudio();
		stopAacRecord();
		ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtRecordAudioError));
	}

	public void showRecordPopWindow() {
		inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = inflater2.inflate(R.layout.chat_record_layout, null);
		recordPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		recordPopup.showAtLocation(resizeLayout, Gravity.CENTER, 0, 0);
		recordPopup.showAsDropDown(dialogView);
		// The popup takes no focus and ignores outside touches.
		recordPopup.setFocusable(false);
		recordPopup.setOutsideTouchable(false);
		// 0x00000000 is a fully transparent background.
		recordPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		recordPopup.setAnimationStyle(R.style.PopupAnimation);
		// These views are kept in fields so the recording state can be updated after the popup is
		// shown.
		recordLayout1 = (LinearLayout) dialogView.findViewById(R.id.record_layout1);
		recordLayout = (LinearLayout) dialogView.findViewById(R.id.record_layout2);
		progressBar = (ProgressBar) dialogView.findViewById(R.id.recording_beat);
	}

	private void sendBallResponse() {
		// Broadcasts only for a user who has not responded and whose ball has a non-empty id.
		if (user != null && !user.isResponsed() && user.getBall() != null
				&& !TextUtils.isEmpty(user.getBall().getBallid())) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_RESPONSE_HYDRANGEA_BALL);
			Ball ball = new Ball();
			ball.setBallid(user.getBall().getBallid());
			ball.setType("response");
			ball.setJid(user.getJid());
			intent.putExtra("ball", ball);
			sendBroadcast(intent);
			LogUtil2.debug("\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403");
		}
	}

}
