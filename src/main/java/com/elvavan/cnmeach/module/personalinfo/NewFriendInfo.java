package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.ProgressWheel.ProgressWheel;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Organization;
import net.dalrira.Photo;
import net.dalrira.VcardOrg;

/**
 * Another user's profile: who they are, their photos, gifts, voice introduction and
 * organization, and the actions on them (chat, follow, notices, blacklist, report, guild,
 * apprentice). Opened with the "user" extra; "group" and "org" tell from which organization plaza
 * it was opened.
 */
public class NewFriendInfo extends TitleBarActivity {
	private static final String TAG = "NewFriendInfo";

	/** The profile on screen, or null. */
	public static NewFriendInfo instance;
	/** Cleared while one of this screen's dialogs is showing. */
	public static boolean isCanShowDialogAble = true;
	/** Set while the gift overlay is shown; HideOverlayRunnable clears it. */
	static Handler uiHandler;

	public User mUser;
	private Organization fromOrg;
	private String fromGroup;

	boolean ignoreEvents = false;
	boolean paused = false;
	boolean dataLoaded = false;
	boolean basicInfoLoaded = false;
	boolean profileLoaded = false;
	boolean effectsStarted = false;
	boolean skipProfileDetails = false;
	boolean profileDetailsAdded = false;
	boolean favoriteRequestPending = false;
	boolean marryInfoRequested = false;
	boolean coverLoaded = false;
	boolean giftImageLoaded = false;
	boolean isSavingShareImage = false;
	boolean giftAnimVisible = false;
	int playState = 0;
	String voiceFilePath;
	String currentId;

	MediaPlayer mediaPlayer;
	ProgressWheel playerProgressWheel;
	View contentLayout;
	TextView blacklistText;
	ImageView backgroundImage;
	ImageView activityAnimImage;
	TextView activityTitleText;
	View giftAnimView;
	PhotoGroupView groupView;
	PhotoGroupView giftGroupView;
	PhotoGroupView apprenticeGroupView;
	ArrayList<Bitmap> photoBitmaps = new ArrayList<Bitmap>();
	ArrayList<Bitmap> giftBitmaps = new ArrayList<Bitmap>();
	ArrayList<Bitmap> apprenticeBitmaps = new ArrayList<Bitmap>();
	NetworkedCacheableImageView photoImage1;
	NetworkedCacheableImageView photoImage2;
	NetworkedCacheableImageView photoImage3;
	NetworkedCacheableImageView photoImage5;
	NetworkedCacheableImageView photoImage6;
	NetworkedCacheableImageView photoImage7;
	NetworkedCacheableImageView photoImage8;
	NetworkedCacheableImageView photoImage9;
	Handler shareSaveHandler = new InfoMessageHandler(this);

	private NetworkedCacheableImageView avatarImage;
	private TextView nickText;
	private TextView ageText;
	private TextView signatureText;
	private TextView orgText;
	private TextView followText;
	private TextView noticeText;
	private LinearLayout interestLayout;
	private TextView honorText;
	private TextView appraiseText;
	private View voiceIntroLayout;
	private int countdown = 0;
	private int ringProgress = 0;
	private final Handler timerHandler = new Handler();
	private final BroadcastReceiver eventReceiver = new NewFriendInfoEventReceiver(this);
	private final BroadcastReceiver subscriptionReceiver = new SubscriptionEventReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		App.registerActivity(this, TAG);
		addContentLayout(R.layout.new_friend_info);
		mUser = (User) getIntent().getSerializableExtra("user");
		fromGroup = getIntent().getStringExtra("group");
		fromOrg = (Organization) getIntent().getSerializableExtra("org");
		if (mUser == null) {
			finish();
			return;
		}
		bindProfileViews();
		registerReceivers();
		setUserInfo(mUser);
		bindUserInfo();
		updateActionButtons();
		requestUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		instance = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onStop() {
		stopEffects();
		super.onStop();
	}

	@Override
	public void finish() {
		ignoreEvents = true;
		try {
			unregisterReceiver(eventReceiver);
			unregisterReceiver(subscriptionReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		clearPlaybackState();
		if (instance == this) {
			instance = null;
		}
		super.finish();
	}

	private void bindProfileViews() {
		contentLayout = findViewById(R.id.ll_action_menu);
		blacklistText = (TextView) findViewById(R.id.tv_lahei);
		backgroundImage = (ImageView) findViewById(R.id.iv_cover);
		activityAnimImage = (ImageView) findViewById(R.id.iv_activity_anim);
		activityTitleText = (TextView) findViewById(R.id.tv_activity_title);
		giftAnimView = findViewById(R.id.gift_anim_view);
		groupView = (PhotoGroupView) findViewById(R.id.photo_group);
		giftGroupView = (PhotoGroupView) findViewById(R.id.gift_group);
		apprenticeGroupView = (PhotoGroupView) findViewById(R.id.apprentice_group);
		photoImage1 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo1);
		photoImage2 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo2);
		photoImage3 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo3);
		photoImage5 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo5);
		photoImage6 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo6);
		photoImage7 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo7);
		photoImage8 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo8);
		photoImage9 = (NetworkedCacheableImageView) findViewById(R.id.iv_photo9);
		avatarImage = (NetworkedCacheableImageView) findViewById(R.id.iv_avatar);
		nickText = (TextView) findViewById(R.id.tv_nick);
		ageText = (TextView) findViewById(R.id.tv_age);
		signatureText = (TextView) findViewById(R.id.tv_signature);
		orgText = (TextView) findViewById(R.id.tv_org_name);
		followText = (TextView) findViewById(R.id.tv_attention);
		noticeText = (TextView) findViewById(R.id.tv_tongzhi);
		interestLayout = (LinearLayout) findViewById(R.id.ll_interest);
		honorText = (TextView) findViewById(R.id.tv_honor_count);
		appraiseText = (TextView) findViewById(R.id.tv_appraise_count);
		voiceIntroLayout = findViewById(R.id.ll_voice_intro);
		playerProgressWheel = (ProgressWheel) findViewById(R.id.progress_bar_player);

		View.OnClickListener menuListener = new ActionMenuClickListener(this);
		int[] menuIds = { R.id.tv_jubao, R.id.tv_attention, R.id.tv_lahei, R.id.tv_tongzhi, R.id.tv_banghui,
				R.id.tv_baishi };
		for (int id : menuIds) {
			findViewById(id).setOnClickListener(menuListener);
		}
		findViewById(R.id.btn_more).setOnClickListener(new BlacklistMenuClickListener(this));
		findViewById(R.id.btn_chat).setOnClickListener(this);
		findViewById(R.id.btn_gift).setOnClickListener(this);
		giftGroupView.setOnClickListener(this);
		findViewById(R.id.ll_voice_intro).setOnClickListener(this);
		findViewById(R.id.iv_marray_add).setOnClickListener(this);
		findViewById(R.id.photo_layout_top).setOnClickListener(new OpenPhotoGalleryClickListener(this));
		findViewById(R.id.photo_layout_bottom).setOnClickListener(new OpenPhotoGalleryClickListener(this));
		orgText.setOnClickListener(this);
	}

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_USER_INFOMATION);
		filter.addAction(Events.NOTIFY_UI_GET_USER_EXTRA_INFOMATION);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT);
		filter.addAction(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT);
		filter.addAction(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT);
		filter.addAction(Events.NOTIFY_UI_PRAISE_USER_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_PRAISE_USER_FAIL);
		filter.addAction(Events.ACTION_REQUEST_RESULT_ADD_SPECIAL);
		filter.addAction(Events.ACTION_REQUEST_RESULT_DEL_SPECIAL);
		filter.addAction(Events.ACTION_REQUEST_ACTIVITY_VOTE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GET_USER_PHOTO_LIST);
		filter.addAction(Events.NOTIFY_UI_SWORN_BROKEN);
		filter.addAction(Events.NOTIFY_UI_GET_INVICATION_RESULT);
		filter.addAction(Events.NOTIFY_UI_INVATE_USER_TO_ORGANIZATION_RESULT);
		filter.addAction(Events.NOTIFY_UI_MARRY_INFO_RESULT);
		filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
		filter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
		registerReceiver(eventReceiver, filter);
		IntentFilter subscribeFilter = new IntentFilter();
		subscribeFilter.addAction(Events.NOTIFY_UI_SUBSCRIBE_USER_SUCCESS);
		subscribeFilter.addAction(Events.NOTIFY_UI_SUBSCRIBE_USER_FAIL);
		subscribeFilter.addAction(Events.NOTIFY_UI_UNSUBSCRIBE_USER_SUCCESS);
		registerReceiver(subscriptionReceiver, subscribeFilter);
	}

	final void requestUserInfo() {
		Intent intent = new Intent(Events.ACTION_REQUEST_GET_USER_INFOMATION);
		intent.putExtra("jid", mUser.getJid());
		sendBroadcast(intent);
		if (App.isSendDataEnable()) {
			Intent extra = new Intent(Events.ACTION_REQUEST_GET_USER_EXTRA_INFOMATION);
			extra.putExtra("jid", mUser.getJid());
			sendBroadcast(extra);
			showLoadingProgress();
		}
	}

	final void requestPhotoList() {
		Intent intent = new Intent(Events.ACTION_REQUEST_GET_USER_PHOTO_LIST);
		intent.putExtra("jid", mUser.getJid());
		sendBroadcast(intent);
	}

	/** Shows another user on this same screen (a tap on a user inside the profile or the plaza). */
	public void reSetUser(User user) {
		reSetUser(user, fromOrg, fromGroup);
	}

	public void reSetUser(User user, Organization org, String group) {
		if (user == null) {
			return;
		}
		stopEffects();
		clearPlaybackState();
		mUser = user;
		fromOrg = org;
		fromGroup = group;
		dataLoaded = false;
		basicInfoLoaded = false;
		profileLoaded = false;
		profileDetailsAdded = false;
		photoBitmaps.clear();
		giftBitmaps.clear();
		apprenticeBitmaps.clear();
		setUserInfo(user);
		bindUserInfo();
		updateActionButtons();
		requestUserInfo();
	}

	/** Takes a newer copy of the shown user. */
	void setUserInfo(User user) {
		if (user == null) {
			return;
		}
		if (mUser == null || user.getJid() == null || user.getJid().equals(mUser.getJid())) {
			mUser = user;
		}
	}

	void bindUserInfo() {
		nickText.setText(mUser.getNick());
		String birthday = mUser.getBirtyday();
		// the age is the current year less the birthday's: "2000-01-01" in 2025 gives 25
		if (!TextUtils.isEmpty(birthday) && birthday.indexOf("-") > 0) {
			mUser.setAge("" + (Calendar.getInstance().get(Calendar.YEAR)
					- NumberParseUtil.parseIntOrDefault(birthday.substring(0, birthday.indexOf("-")), 0)));
		}
		ageText.setText(mUser.getAge());
		setAppraiseCount(mUser);
		signatureText.setText(mUser.getSignature());
		if (!TextUtils.isEmpty(mUser.getSmall_avatar())) {
			avatarImage.loadImage(App.getBareFileId(mUser.getSmall_avatar()), false, 0f, TAG);
		}
		voiceIntroLayout.setVisibility(mUser.getVoiceintro() != null
				&& !TextUtils.isEmpty(mUser.getVoiceintro().getVoiceFileUrl()) ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty(mUser.getSmall_avatar())) {
			new LoadUserPhotosTask(this, mUser).execute("");
		}
	}

	/** The gift strip's and apprentice grid's pictures are asked; each callback adds one as it arrives. */
	void loadGrids() {
		giftBitmaps.clear();
		apprenticeBitmaps.clear();
		for (Gifts gift : mUser.getGifts()) {
			loadPicture(true, gift.getFileId(), new PhotoGridBitmapCallbackB(this));
		}
		for (SimpleUser apprentice : mUser.getmApprentice()) {
			loadPicture(false, apprentice.getAvatar(), new PhotoGridBitmapCallbackC(this));
		}
		if (mUser.getmMaster() != null) {
			loadPicture(false, mUser.getmMaster().getAvatar(), new PhotoGridBitmapCallbackD(this));
		}
	}

	/** Asks the picture of that file id (a gift's from the props servlet) for a grid's callback. */
	void loadPicture(boolean isProp, String fileId, HttpCallback<Bitmap> grid) {
		TalreraHttp.createHttp().get(new TalreraRequestParams(App.getPicDownloadUrl(isProp) + App.getBareFileId(fileId)),
				Bitmap.class, grid);
	}

	void updateActionButtons() {
		// one's own profile ("My profile") offers no chat, gift or menu aimed at oneself
		int others = mUser.equals(App.myVcard) ? View.GONE : View.VISIBLE;
		for (int id : new int[] { R.id.btn_more, R.id.btn_chat, R.id.btn_gift }) {
			findViewById(id).setVisibility(others);
		}
		refreshFollowState();
		noticeText.setText(getString("to".equals(mUser.getSubscription()) ? R.string.string_cancel_subscribe
				: R.string.string_subscribe));
		blacklistText.setText(mUser.isInblacklist() ? getString(R.string.string_del_black_list_dalog_title)
				: getString(R.string.string_add_black_list_dalog_left));
	}

	void refreshFollowState() {
		followText.setText(getString(mUser.isFavorite() ? R.string.cancle_favourite : R.string.add_favourite));
	}

	/** The title shows the user's nick. */
	void applyTitleBarConfig() {
		setCenterTextViewMessage(mUser.getNick());
	}

	void refreshUserInfo() {
		updateActionButtons();
	}

	/** Loading ends once the basic information is there. */
	void checkBasicLoaded() {
		if (basicInfoLoaded && profileLoaded) {
			dismissLoadingProgress();
		}
	}

	void showOrganization(User user) {
		VcardOrg org = user == null ? null : user.getOrganization();
		if (org != null && !TextUtils.isEmpty(org.getName())) {
			orgText.setVisibility(View.VISIBLE);
			orgText.setText(org.getName());
			orgText.setTag(org.getId());
		} else {
			orgText.setVisibility(View.GONE);
		}
	}

	void addInterestTags(User user) {
		interestLayout.removeAllViews();
		if (user == null || user.getmInterestItems() == null) {
			return;
		}
		for (InterestItem interest : user.getmInterestItems()) {
			TextView tag = new TextView(this);
			tag.setText(interest.getName());
			tag.setPadding(8, 4, 8, 4);
			interestLayout.addView(tag);
		}
	}

	void showHonorCount(User user, int formatRes) {
		int count = user != null && user.getMedals() != null ? user.getMedals().size() : 0;
		honorText.setText(String.format(getString(formatRes), "" + count));
	}

	void setAppraiseCount(User user) {
		if (user != null) {
			appraiseText.setText("" + user.getCustomAppraiseCount());
		}
	}

	/** Gift pictures arrived: the gift row is redrawn. */
	void showGifts() {
		giftGroupView.setImageBitmaps(giftBitmaps);
	}

	void setAvatarImage(int index, String fileId, NetworkedCacheableImageView view) {
		if (view == null || TextUtils.isEmpty(fileId)) {
			return;
		}
		view.setVisibility(View.VISIBLE);
		view.loadImage(App.getBareFileId(fileId), false, 0f, TAG);
	}

	static void handlePhotoListResult(NewFriendInfo info, Intent intent) {
		String jid = intent.getStringExtra("jid");
		if (TextUtils.isEmpty(jid) || info.mUser == null || !jid.equals(info.mUser.getJid())) {
			return;
		}
		@SuppressWarnings("unchecked")
		ArrayList<Photo> list = (ArrayList<Photo>) intent.getSerializableExtra("list");
		if (list != null) {
			info.mUser.setPhotos(list);
			new LoadUserPhotosTask(info, info.mUser).execute("");
			info.photoBitmaps.clear();
			for (Photo photo : list) {
				info.loadPicture(false, photo.getThumbnailFileid(), new PhotoGridBitmapCallbackA(info));
			}
		}
	}

	/** The profile details (cover and gift halo) are both loaded. */
	static void addProfileDetails(NewFriendInfo info, User user) {
		info.profileDetailsAdded = true;
		if (info.giftAnimView != null) {
			info.giftAnimView.setVisibility(View.VISIBLE);
		}
	}

	static void handleSwornBroken(NewFriendInfo info, boolean showDialog) {
		info.requestUserInfo();
		if (showDialog) {
			ToastUtil2.getInstance().showCenterToast(info.getString(R.string.string_sworn_broken));
		}
	}

	// ---------------------------------------------------------------- actions

	/** The chat record with that user, ChatMain's "info": the one kept, else a new one, kept. */
	public static DateRecords chatRecord(User user) {
		DateRecords record = App.getDatingRecordFromTaskList(user.getJid());
		if (record == null) {
			record = new DateRecords(user.getJid(), user.getNick());
			record.setImageFileId(user.getImageFileId());
			BallRecordManager.getInstance().addRecord(record);
		}
		return record;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.btn_chat) {
			stopEffects();
			Intent intent = new Intent(this, ChatMain.class);
			intent.putExtra("info", chatRecord(mUser));
			startMyActivity(intent);
		} else if (id == R.id.btn_gift) {
			Intent intent = new Intent(this, com.elvavan.cnmeach.module.gift.GiftCategoryActivity.class);
			intent.putExtra("user", mUser);
			startMyActivity(intent);
		} else if (id == R.id.gift_group) {
			Intent intent = new Intent(this, RecieveGiftsAcivity.class);
			intent.putExtra("jid", mUser.getJid());
			startMyActivity(intent);
			Intent broadIntent = new Intent(Events.ACTION_REQUEST_USER_GIFT_LIST);
			broadIntent.putExtra("jid", mUser.getJid());
			sendBroadcast(broadIntent);
		} else if (id == R.id.ll_voice_intro) {
			toggleVoiceIntro();
		} else if (id == R.id.iv_marray_add) {
			marryInfoRequested = true;
			Intent intent = new Intent(Events.ACTION_REQUEST_MARRY_INFO);
			intent.putExtra("jid", mUser.getJid());
			sendBroadcast(intent);
		} else if (id == R.id.tv_org_name) {
			Object orgId = v.getTag();
			if (orgId != null) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", orgId.toString());
				startMyActivity(intent);
			}
		}
	}

	void toggleFavourite() {
		if (!App.isNetAviable() || !App.isLogined() || favoriteRequestPending) {
			return;
		}
		favoriteRequestPending = true;
		Intent intent = new Intent(mUser.isFavorite() ? Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST
				: Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST);
		intent.putExtra("jid", mUser.getJid());
		sendBroadcast(intent);
	}

	void toggleSubscription() {
		if (!App.isNetAviable()) {
			return;
		}
		if ("to".equals(mUser.getSubscription())) {
			Intent intent = new Intent(Events.ACTION_REQUEST_UNSUBSCRIBE_USER);
			intent.putExtra("jid", mUser.getJid());
			sendBroadcast(intent);
		} else {
			showSubscribeDialog(0);
		}
		showLoadingProgress();
	}

	/** Subscribes to the user's notices with the package at index. */
	void showSubscribeDialog(int index) {
		Intent intent = new Intent(Events.ACTION_REQUEST_SUBSCRIBE_USER);
		intent.putExtra("jid", mUser.getJid());
		intent.putExtra("index", index);
		sendBroadcast(intent);
	}

	static void showSubscribeDialog(NewFriendInfo info, int errorCode) {
		info.dismissLoadingProgress();
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(info, false);
		creator.setTitle(info.getString(R.string.home_dialog_title));
		creator.setMessage(info.getString(R.string.string_subscribe_fail) + " (" + errorCode + ")");
		creator.showDialog();
	}

	static void showSubscribeSuccessDialog(NewFriendInfo info, String people) {
		info.dismissLoadingProgress();
		info.updateActionButtons();
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(info, false);
		creator.setTitle(info.getString(R.string.home_dialog_title));
		creator.setMessage(String.format(info.getString(R.string.string_subscribe_success), people == null ? ""
				: people));
		creator.showDialog();
	}

	void showUnsubscribeDialog() {
		dismissLoadingProgress();
		updateActionButtons();
		ToastUtil2.getInstance().showCenterToast(getString(R.string.string_cancel_subscribe_success));
	}

	void showAddBlackListDialog() {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_add_black_list_dalog_title));
		creator.setMessage(getString(R.string.string_add_black_list_dalog_msg));
		creator.setLeftKeyListener(new DismissAndLogoutCallback(this, creator));
		creator.showDialog();
	}

	final void requestAddBlackList() {
		Intent intent = new Intent(Events.ACTION_REQUEST_ADD_USER_BLACK_LIST);
		intent.putExtra("jid", mUser.getJid());
		sendBroadcast(intent);
	}

	final void requestDelBlackList() {
		Intent intent = new Intent(Events.ACTION_REQUEST_DEL_USER_BLACK_LIST);
		intent.putExtra("jid", mUser.getJid());
		sendBroadcast(intent);
	}

	/** The guild entry: the shown user's organization, or an invitation into the viewer's own. */
	static void onGuildClick(NewFriendInfo info, String jid) {
		VcardOrg org = info.mUser.getOrganization();
		if (org != null && !TextUtils.isEmpty(org.getId())) {
			Intent intent = new Intent(info, OrganizationDetailActivity.class);
			intent.putExtra("id", org.getId());
			info.startMyActivity(intent);
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(info, false);
			creator.setTitle(info.getString(R.string.home_dialog_title));
			creator.setMessage(info.getString(R.string.string_invite_to_org));
			creator.setLeftKeyListener(new UnblockCallback(info));
			creator.showDialog();
		}
	}

	void inviteToOrganization(String jid) {
		Intent intent = new Intent(Events.ACTION_REQUEST_INVATE_USER_TO_ORGANIZATION);
		intent.putExtra("jid", jid);
		sendBroadcast(intent);
	}

	/** Asks the user to become the viewer's master: the request text is typed first. */
	void onApprenticeRequest() {
		Intent intent = new Intent(this, InputActivity.class);
		intent.putExtra("editType", InputActivity.EDIT_TO_BE_APPRENTICE);
		intent.putExtra("jid", mUser.getJid());
		intent.putExtra("user", mUser);
		startMyActivity(intent);
	}

	void sendInvitationRequest() {
		new RequestInvitationTask(this).execute("");
		showLoadingProgress();
	}

	void showInvitationSuccess() {
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_please_invication));
		creator.setMessage(getString(R.string.string_get_invication_success_content_simple));
		creator.showDialog();
	}

	void showUploadAvatarDialog() {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.home_dialog_title));
		creator.setMessage(getString(R.string.string_upload_avatar_first));
		creator.setLeftKeyListener(new MyIconPhotoDialogCallback(this, creator));
		creator.showDialog();
	}

	static void onTagIndexClick(NewFriendInfo info, String jid, int position) {
		onUserJidClick(info, jid);
	}

	static void onUserJidClick(NewFriendInfo info, String jid) {
		if (TextUtils.isEmpty(jid)) {
			return;
		}
		if (jid.equals(App.myVcard.getJid())) {
			info.startMyActivity(new Intent(info, NewPersonInfo.class));
			return;
		}
		User user = new User();
		user.setJid(jid);
		info.reSetUser(user);
	}

	static void onUserSexClick(NewFriendInfo info, String jid, String sex) {
		onUserJidClick(info, jid);
	}

	/** Share the profile picture: saves a capture of the page first. */
	void shareProfileScreenshot(int viewId) {
		if (isSavingShareImage) {
			return;
		}
		isSavingShareImage = true;
		showLoadingProgress();
		new Handler().post(new ShareScreenshotRunnable(this));
	}

	void shareProfile() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(App.SHARE_IMAGE_SAVE_PATH)));
		startActivity(Intent.createChooser(intent, getString(R.string.string_share)));
	}

	void clearGiftPanel() {
		if (giftAnimView != null) {
			giftAnimView.setVisibility(giftAnimVisible ? View.VISIBLE : View.GONE);
		}
	}

	/** Opening another screen from here: the voice and effects stop. */
	void prepareToLeave() {
		stopEffects();
		clearPlaybackState();
	}

	/** Leaving for another screen: the voice stops and its play state is kept as stopped. */
	void bindKgeStats() {
		if (playState == 1) {
			clearPlaybackState();
			showVoiceIntro();
		}
	}

	// ---------------------------------------------------------------- voice introduction

	private void toggleVoiceIntro() {
		if (mUser.getVoiceintro() == null || TextUtils.isEmpty(mUser.getVoiceintro().getVoiceFileUrl())) {
			return;
		}
		if (playState == 1) {
			clearPlaybackState();
			showVoiceIntro();
			return;
		}
		if (voiceFilePath != null && new File(voiceFilePath).exists()) {
			playAudio(this, voiceFilePath);
		} else {
			Intent intent = new Intent(Events.ACTION_REQUEST_DOWNLOAD_VOICE_FILE);
			intent.putExtra("fileUrl", mUser.getVoiceintro().getVoiceFileUrl());
			intent.putExtra("filePath", App.AUDIO_PATH);
			sendBroadcast(intent);
		}
	}

	static void playAudio(NewFriendInfo info, String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		info.clearPlaybackState();
		try {
			info.mediaPlayer = new MediaPlayer();
			info.mediaPlayer.setDataSource(path);
			info.mediaPlayer.setOnCompletionListener(new MusicCompletionListener(info));
			info.mediaPlayer.setOnErrorListener(new MusicErrorListener(info));
			info.mediaPlayer.prepare();
			info.mediaPlayer.start();
			info.playState = 1;
			info.countdown = info.mediaPlayer.getDuration() / 1000;
			info.ringProgress = 0;
			info.timerHandler.postDelayed(new UpdateCountdownRunnable(info), 1000);
			info.timerHandler.postDelayed(new UpdateRingProgressRunnable(info), 100);
		} catch (Exception e) {
			e.printStackTrace();
			info.clearPlaybackState();
		}
	}

	void updateCountdown() {
		if (playState != 1) {
			return;
		}
		if (countdown > 0) {
			countdown--;
		}
		timerHandler.postDelayed(new UpdateCountdownRunnable(this), 1000);
	}

	void updateRingProgress() {
		if (playState != 1 || mediaPlayer == null) {
			return;
		}
		int duration = mediaPlayer.getDuration();
		if (duration > 0) {
			ringProgress = (int) (360L * mediaPlayer.getCurrentPosition() / duration);
			playerProgressWheel.setProgress(ringProgress);
		}
		timerHandler.postDelayed(new UpdateRingProgressRunnable(this), 100);
	}

	void showVoiceIntro() {
		voiceIntroLayout.setVisibility(View.VISIBLE);
	}

	void clearPlaybackState() {
		timerHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playState = 0;
		if (playerProgressWheel != null) {
			playerProgressWheel.setProgress(0);
		}
	}

	/**
	 * Plays the profile's home effects (the animation the user chose for the home page), once the
	 * plaza audio has stopped.
	 */
	public void showEffects(User user) {
		if (user == null) {
			return;
		}
		com.elvavan.cnmeach.common.util.animation.AnimationUtils.stopAll();
		if (user.getHomeEffects() != null
				&& user.getHomeEffects() != com.elvavan.cnmeach.common.util.animation.AnimationUtils.AnimationType.TYPE_NULL) {
			com.elvavan.cnmeach.common.util.animation.AnimationUtils.playAnimation(this, user.getHomeEffects());
		}
	}

	/** Stops the voice and animations running on the profile. */
	public void stopEffects() {
		if (playState == 1) {
			clearPlaybackState();
			showVoiceIntro();
		}
		if (giftAnimView != null) {
			giftAnimView.clearAnimation();
		}
		com.elvavan.cnmeach.common.util.animation.AnimationUtils.stopAll();
	}

	/** Opens the profile's action menu, as the "more" button does (the newbie guide points at it). */
	public void doMenuClick() {
		View more = findViewById(R.id.btn_more);
		if (more != null) {
			more.performClick();
		}
	}
}
