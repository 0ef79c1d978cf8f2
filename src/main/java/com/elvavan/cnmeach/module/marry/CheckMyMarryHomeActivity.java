/*
 * Shows the user's own marriage home. On every resume it broadcasts a request for marriage info,
 * and the results come back through a receiver that onCreate registers for info, divorce, hug,
 * gift and recharge-list events. showMarryInfo binds every view from the shared marryInfo and must
 * run before refreshMarryInfoViews, which only updates the level, progress and gift views. Taps go
 * through onClick to other screens, hug and kiss tasks, the gift popup or the divorce dialog. A
 * chosen gift is sent as a broadcast, and its price is kept in giftPrice so the shortfall dialogs
 * can show the amount missing.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.MyListView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.MarryDynamic;
import net.dalrira.MarryGiftInfo;
import net.dalrira.MarryHeLi;
import net.dalrira.MarryInfo;
import net.dalrira.MarrySendGiftInfo;
import net.calnovan.ALXmppEvent;

/**
 * Acts as its own click listener for every tappable view, as the popup-closed listener, and as the
 * callback that receives the gift chosen in the gift popup.
 */
public class CheckMyMarryHomeActivity extends BaseActivity implements
		View.OnClickListener, PopupHelper.OnPopupClosedListener,
		GiftPopWindow.SendGiftCallback {
	/**
	 * Passed as the tag to GiftPopManager when the marriage gift popup is opened.
	 */
	private final String logTag = "CheckMyMarryHomeActivity";
	private ImageButton editButton;
	private AutoBgButton certificateButton;
	private AutoBgButton reviewButton;
	private TextView titleText;
	private LinearLayout levelImageLayout;
	private TextView levelNameText;
	private TextView levelNumText;
	private ProgressBar experienceProgress;
	private TextView experienceNumText;
	// layouts
	private RelativeLayout parentsLayout;
	private RelativeLayout baseGiftLayout;
	private RelativeLayout loveHomeLayout;
	/**
	 * Shown in place of loveHomeList when marryInfo has no dynamics.
	 */
	TextView noInfoText;
	// lovehome
	MyListView loveHomeList;
	MyLoveMsgListAdapter loveMsgAdapter;
	private TextView loveDaysText;
	private NetworkedCacheableImageView groomIcon;
	private NetworkedCacheableImageView brideIcon;
	private TextView noGiftHintText;
	private LinearLayout giftLayout;
	private NetworkedCacheableImageView giftIcon1;
	private NetworkedCacheableImageView giftIcon2;
	private NetworkedCacheableImageView giftIcon3;
	private NetworkedCacheableImageView giftIcon4;
	// footer buttons
	private LinearLayout footerView;
	private LinearLayout hugLayout;
	private LinearLayout kissLayout;
	private LinearLayout speakLayout;
	private LinearLayout magicLayout;
	private LinearLayout sendGiftLayout;

	String targetJid;
	String targetNick;
	String marryId;

	/**
	 * showShareTypeName compares against this code: 602 selects the yuanbao message and a combined
	 * shortfall, and any other code gets the gold message.
	 */
	final private int yuanbaoNotEnoughCode = 602;
	final private int goldNotEnoughCode = 601;

	/**
	 * Starts as an empty instance instead of null; its contents drive every view that
	 * showMarryInfo and refreshMarryInfoViews bind.
	 */
	MarryInfo marryInfo = new MarryInfo();
	/**
	 * Set to false by showMarryInfo once the page is populated, and back to true by either finish
	 * path.
	 */
	boolean isPageFinished = true;
	// 相应事件的信息
	ArrayList<MarryDynamic> marryDynamics = new ArrayList<MarryDynamic>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "CheckMyMarryHomeActivity");
		setContentRes(R.layout.check_my_marry_home);
		// This id is later sent as the "jid" extra of the info request in onResume.
		marryId = getIntent().getStringExtra("marryId");
		// Registered here, before onResume sends the first request, so the receiver is already
		// listening when results arrive.
		registerMarryReceiver();
		// Must run before setBackground, because loadBitmapDrawable is where background gets its
		// drawable.
		loadBitmapDrawable();
		setBackground(R.id.parents, background);

		setBackView(findViewById(R.id.view_back));
		findViewById(R.id.view_back).setOnClickListener(this);
		editButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		// The toolbar's edit button is reused with a "more" icon; onClick routes its taps to the
		// divorce-status check.
		editButton.setImageResource(R.drawable.married_bar_icon_more);
		showView(editButton);
		editButton.setOnClickListener(this);
		certificateButton = (AutoBgButton) findViewById(R.id.btn_marriage_certificate);
		reviewButton = (AutoBgButton) findViewById(R.id.btn_marriage_review);
		certificateButton.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests fresh info on every resume, so returning from a sub-screen reloads the page;
		// isMyHome is always true here.
		requestMarryInfo(marryId, true);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Covers every result this screen reacts to; both finish paths remove the receiver again.
	 */
	private void registerMarryReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_MARRY_INFO_RESULT);
		filter.addAction(Events.NOTIFY_UI_DIVORCE_RESULT);
		filter.addAction(Events.NOTIFY_UI_LOVE_HUG_RESULT);
		filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
		filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		registerReceiver(marryEventReceiver, filter);
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		// The drawable made here is recycled in destroyBitmapDrawable, which onDestroy calls.
		background = BitmapUtil.createBitmapDrawable(R.drawable.married_bg);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(background);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases cached bitmaps under the same tag that the avatar and gift image loads use.
		App.getApplication(this).getBitmapCache()
				.release(false, "CheckMyMarryHomeActivity");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyBitmapDrawable();
	}

	/**
	 * Refreshes the level, progress and gift views that showMarryInfo already bound. It must
	 * not run before showMarryInfo: levelNameText, levelImageLayout, experienceProgress and
	 * the gift views are assigned only there.
	 */
	final void refreshMarryInfoViews() {
		String nameString = StringUtil.isEmpty(marryInfo.getLoveName()) ? "" : marryInfo
				.getLoveName();
		levelNameText.setText(nameString);

		int level = marryInfo.getLoveLevel();
		// Looked up again on each refresh, unlike levelNameText and levelImageLayout, which only
		// showMarryInfo assigns.
		levelNumText = (TextView) findViewById(R.id.marry_level_num);
		levelNumText.setText("LV" + level);

		showLoveLevelIcons(levelImageLayout, level);

		// Both numbers must parse as longs and the target must be non-zero, otherwise parseLong or
		// the division throws; a blank value on either side gives 0. For example, current 45 and
		// target 60 gives 4500 / 60 = 75.
		int progress = (StringUtil.isBlank(marryInfo.getLoveCurrentNum()) || StringUtil
				.isBlank(marryInfo.getLoveTargetNum())) ? 0 : (int) (Long
				.parseLong(marryInfo.getLoveCurrentNum()) * 100 / Long
				.parseLong(marryInfo.getLoveTargetNum()));

		experienceProgress.setProgress(progress);
		experienceProgress.setMax(100);
		String concentricValue = getString(R.string.string_concentric_vakue)
				+ marryInfo.getLoveCurrentNum() + "/"
				+ marryInfo.getLoveTargetNum();
		experienceNumText.setText(concentricValue);

		final ArrayList<MarryGiftInfo> giftInfos = marryInfo.getGiftInfoList();
		// An empty or null list hides the gift row with INVISIBLE rather than GONE, so the row
		// keeps its space in the layout.
		if (giftInfos != null && giftInfos.size() > 0) {
			goneView(noGiftHintText);
			showView(giftLayout);
		} else {
			showView(noGiftHintText);
			invisibleView(giftLayout);
		}
		// With no gifts, showGiftIcons changes nothing, and the old icons stay hidden inside the
		// invisible giftLayout.
		showGiftIcons(giftInfos);
	}

	final void showMarryInfo() {
		// Marks the page as populated; both finish methods set it back to true.
		isPageFinished = false;
		// The scroll view and the add-button container are shown only once info is available.
		showById(R.id.main_scroll_view);
		showById(R.id.add_button_parent);

		titleText = (TextView) findViewById(R.id.title);
		String titleString = getString(R.string.string_title_my_marry);
		titleText.setText(titleString);

		levelNameText = (TextView) findViewById(R.id.marry_level_name);
		String nameString = StringUtil.isEmpty(marryInfo.getLoveName()) ? ""
				: marryInfo.getLoveName();
		levelNameText.setText(nameString);

		int level = marryInfo.getLoveLevel();
		levelNumText = (TextView) findViewById(R.id.marry_level_num);
		levelNumText.setText("LV" + level);

		levelImageLayout = (LinearLayout) findViewById(R.id.marry_level_image_layout);
		showLoveLevelIcons(levelImageLayout, level);

		// Same percent calculation as in refreshMarryInfoViews, with the same zero and parse rules:
		// current 30, target 120 gives 25.
		int progress = (StringUtil.isBlank(marryInfo.getLoveCurrentNum()) || StringUtil
				.isBlank(marryInfo.getLoveTargetNum())) ? 0 : (int) (Long
				.parseLong(marryInfo.getLoveCurrentNum()) * 100 / Long
				.parseLong(marryInfo.getLoveTargetNum()));
		experienceProgress = (ProgressBar) findViewById(R.id.experience_progressBar);
		experienceProgress.setMax(100);
		experienceProgress.setProgress(progress);
		String concentricValue = getString(R.string.string_concentric_vakue)
				+ marryInfo.getLoveCurrentNum() + "/"
				+ marryInfo.getLoveTargetNum();
		experienceNumText = (TextView) findViewById(R.id.experience_num);
		experienceNumText.setText(concentricValue);

		parentsLayout = (RelativeLayout) findViewById(R.id.parents);
		baseGiftLayout = (RelativeLayout) findViewById(R.id.base_gift_layout);
		baseGiftLayout.setOnClickListener(this);
		loveHomeLayout = (RelativeLayout) findViewById(R.id.love_home_layout);
		loveHomeLayout.setOnClickListener(this);
		loveHomeList = (MyListView) findViewById(R.id.list_love_home);
		noInfoText = (TextView) findViewById(R.id.text_love_home_no_info);
		// Replaces the list with the one inside marryInfo, and builds a new adapter on every call
		// instead of updating the old one.
		marryDynamics = marryInfo.getMarryDynamicList();
		if (marryDynamics != null && marryDynamics.size() > 0) {
			loveMsgAdapter = new MyLoveMsgListAdapter(this, marryDynamics);
			loveHomeList.setAdapter(loveMsgAdapter);
			goneView(noInfoText);
			showView(loveHomeList);
		} else {
			showView(noInfoText);
			goneView(loveHomeList);
		}
		// The item listener is set even when the list is hidden, so it is ready once dynamics
		// appear.
		loveHomeList
				.setOnItemClickListener(new MarryDynamicClickListener(this));

		loveDaysText = (TextView) findViewById(R.id.love_days);
		String string = getString(R.string.string_organization_rank_show_result_time_value);
		// The format string gets the wedding day count as its only argument.
		string = String.format(string, marryInfo.getWeddingDays());
		loveDaysText.setText(string);
		groomIcon = (NetworkedCacheableImageView) findViewById(R.id.groom_icon);
		brideIcon = (NetworkedCacheableImageView) findViewById(R.id.bride_icon);
		// Avatar ids are reduced to bare file ids before loading, and the activity tag ties them
		// to the cache release in onStop.
		groomIcon.loadImage(App.getBareFileId(marryInfo.getHusbandAvatar()),
				false, 100, "CheckMyMarryHomeActivity");
		brideIcon.loadImage(App.getBareFileId(marryInfo.getWifeAvatar()), false,
				100, "CheckMyMarryHomeActivity");

		brideIcon.setOnClickListener(this);
		groomIcon.setOnClickListener(this);

		noGiftHintText = (TextView) findViewById(R.id.no_gift_hint);
		giftLayout = (LinearLayout) findViewById(R.id.gift_layout);
		final ArrayList<MarryGiftInfo> giftInfos = marryInfo.getGiftInfoList();
		// Same visibility rule as in refreshMarryInfoViews: INVISIBLE keeps the row's space when
		// there are no gifts.
		if (giftInfos != null && giftInfos.size() > 0) {
			goneView(noGiftHintText);
			showView(giftLayout);
		} else {
			showView(noGiftHintText);
			invisibleView(giftLayout);
		}

		// These four views must be assigned before showGiftIcons runs, because it writes to them
		// directly.
		giftIcon1 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon1);
		giftIcon2 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon2);
		giftIcon3 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon3);
		giftIcon4 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon4);
		showGiftIcons(giftInfos);

		// The footer and the send-gift entry start hidden in the layout and are made visible only
		// here.
		footerView = (LinearLayout) findViewById(R.id.footer_viewe);
		footerView.setVisibility(View.VISIBLE);
		hugLayout = (LinearLayout) findViewById(R.id.married_layout_hug);
		hugLayout.setOnClickListener(this);
		kissLayout = (LinearLayout) findViewById(R.id.married_layout_kiss);
		kissLayout.setOnClickListener(this);
		speakLayout = (LinearLayout) findViewById(R.id.married_layout_speak);
		speakLayout.setOnClickListener(this);
		magicLayout = (LinearLayout) findViewById(R.id.married_layout_magic);
		magicLayout.setOnClickListener(this);
		sendGiftLayout = (LinearLayout) findViewById(R.id.send_gift_layout);
		sendGiftLayout.setVisibility(View.VISIBLE);
		sendGiftLayout.setOnClickListener(this);
		findViewById(R.id.btn_dating_icon).setOnClickListener(this);
	}

	// shows up to four received gift icons
	private void showGiftIcons(final ArrayList<MarryGiftInfo> giftInfos) {
		if (giftInfos != null && giftInfos.size() > 0) {
			int giftsNum = giftInfos.size();
			// Cases 1 to 3 fill that many slots. default handles four or more, so a list of 6
			// shows items 0 to 3 and ignores the rest.
			switch (giftsNum) {
			case 1:
				showView(giftIcon1);
				giftIcon1.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(0).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				invisibleView(giftIcon2);
				invisibleView(giftIcon3);
				invisibleView(giftIcon4);
				break;
			case 2:
				showView(giftIcon1);
				giftIcon1.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(0).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				showView(giftIcon2);
				giftIcon2.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(1).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				invisibleView(giftIcon3);
				invisibleView(giftIcon4);
				break;
			case 3:
				showView(giftIcon1);
				giftIcon1.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(0).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				showView(giftIcon2);
				giftIcon2.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(1).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				showView(giftIcon3);
				giftIcon3.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(2).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				invisibleView(giftIcon4);
				break;
			default:
				showView(giftIcon1);
				giftIcon1.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(0).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				showView(giftIcon2);
				giftIcon2.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(1).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				showView(giftIcon3);
				giftIcon3.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(2).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				showView(giftIcon4);
				giftIcon4.loadImageWithOptions(
						App.getBareFileId(giftInfos.get(3).getPic()), false, 0,
						"CheckMyMarryHomeActivity", false, true);
				break;
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		App.unregisterActivity(this);
		if (marryEventReceiver != null)
			unregisterReceiver(marryEventReceiver);
		isPageFinished = true;
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		App.unregisterActivity(this);
		if (marryEventReceiver != null)
			unregisterReceiver(marryEventReceiver);
		isPageFinished = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.groom_icon:
			openUserInfo(marryInfo.getHusbandJid());
			break;
		case R.id.bride_icon:
			openUserInfo(marryInfo.getWifeJid());
			break;
		case R.id.btn_marriage_certificate:
			openMarriageCertificate();
			break;
		case R.id.btn_marriage_review:
			openWeddingHall();
			break;
		case R.id.love_home_layout:
			openLoveHome();
			break;
		case R.id.base_gift_layout:
			openGiftReceiveList();
			break;
		case R.id.married_layout_hug:
			// Animation state is reset before each hug or kiss request; the hug action is sent
			// with the name "neck".
			AnimationUtils.reset();
			sendLoveAction("neck");
			break;
		case R.id.married_layout_kiss:
			AnimationUtils.reset();
			sendLoveAction("kiss");
			break;
		// The dating icon and the footer gift entry both open the same gift popup.
		case R.id.btn_dating_icon:
		case R.id.send_gift_layout:
			sendGift();
			break;
		case R.id.married_layout_speak:// 结婚说说
			openPlazaSend();
			break;
		case R.id.married_layout_magic:// 结婚魔法贴
			openMagicPost();
			break;
		case R.id.btn_edit_or_save:
			if (marryInfo != null) {
				// Status 0 or 1 opens the divorce dialog, status 2 only shows a toast, and any
				// other value does nothing.
				switch (marryInfo.getDivorceStatus()) {
				case 0:
				case 1:
					showDivorceDialog();
					break;
				case 2:
					ToastUtil2.getInstance().showCenterToast(
							getString(R.string.string_force_divorce_status_request_fail));
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tapping the user's own avatar opens nothing; App.myVcard must hold a non-null jid for the
	 * equals call.
	 */
	private void openUserInfo(String bareJidGot) {
		if (!App.myVcard.getJid().equals(bareJidGot)) {
			User user = new User();
			user.setJid(bareJidGot);
			Intent intent = new Intent(this, NewFriendInfo.class);
			intent.putExtra("user", user);
			startMyActivity(intent);
		}
	}

	private void openMarriageCertificate() {
		if (marryInfo != null) {
			Intent intent = new Intent(this, MarriageCertificateActivity.class);
			// Passes the whole MarryInfo as an extra, so the certificate screen gets all the
			// fields already loaded.
			intent.putExtra("marry_info", marryInfo);
			startMyActivity(intent);
		}
	}

	private void openWeddingHall() {
		Intent intent = new Intent(this, WeddingHallActivity.class);
		// Uses the id inside marryInfo, not the marryId extra field.
		intent.putExtra("marryId", marryInfo.getMarryId());
		startMyActivity(intent);
	}

	private void showDivorceDialog() {
		// Names the partner: if the user is the husband it uses the wife's nick, otherwise the
		// husband's.
		String targetNick = App.myVcard.getJid().equals(marryInfo.getHusbandJid()) ? marryInfo
				.getWifeNick() : marryInfo.getHusbandNick();
		String dialogContentStr = getString(
				R.string.string_force_divorce_dielog_content, targetNick);
		AlertDialogCreator creator = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_title_divorce));
		creator.setMessage(dialogContentStr);
		// Only the left button gets a listener; it carries this activity so it can go on to the
		// divorce request.
		creator.setLeftKeyListener(new CheckMyMarryHomeConfirmListener(this));
		creator.showDialog();
	}

	// popWindows
	private void sendGift() {
		// Gift choices come from the local database; the husband is added first, then the wife, as
		// the possible recipients.
		final ArrayList<Gifts> giftList = App.dbUtil.loadCurGiftsListByMarry();
		ArrayList<MarrySendGiftInfo> selectedUsers = new ArrayList<MarrySendGiftInfo>();
		MarrySendGiftInfo husbandSendGiftInfo = new MarrySendGiftInfo();
		husbandSendGiftInfo.setUserAvatar(marryInfo.getHusbandAvatar());
		husbandSendGiftInfo.setUserJid(marryInfo.getHusbandJid());
		husbandSendGiftInfo.setUserNick(marryInfo.getHusbandNick());
		MarrySendGiftInfo wifeSendGiftInfo = new MarrySendGiftInfo();
		wifeSendGiftInfo.setUserAvatar(marryInfo.getWifeAvatar());
		wifeSendGiftInfo.setUserJid(marryInfo.getWifeJid());
		wifeSendGiftInfo.setUserNick(marryInfo.getWifeNick());
		selectedUsers.clear();
		selectedUsers.add(husbandSendGiftInfo);
		selectedUsers.add(wifeSendGiftInfo);
		String congratulateText = getString(R.string.string_send_gift__sworn_congratulate);
		// parentsLayout anchors the popup, and this activity is passed as the callback that
		// onSendGiftButtonClickCallback answers.
		GiftPopManager.getInstance().showMarryGifts(App.ctx, parentsLayout, giftList, 0,
				this, logTag, this, false, selectedUsers, congratulateText);
	}

	private void openGiftReceiveList() {
		Intent intent = new Intent(CheckMyMarryHomeActivity.this,
				MarryRecieveGiftsAcivity.class);
		// The received-gift list is opened with the husband's jid plus the marriage id.
		intent.putExtra("jid", marryInfo.getHusbandJid());
		intent.putExtra("marryId", marryInfo.getMarryId());
		startMyActivity(intent);
	}

	final void openLoveHome() {
		startMyActivity(new Intent(this, LoveHomeActivity.class));
	}

	/**
	 * Level 0 shows one empty-heart icon. Otherwise every 4 points become a diamond and the
	 * remainder become hearts: level 9 gives 9 / 4 = 2 diamonds and 9 % 4 = 1 heart.
	 * removeAllViews first keeps a refresh from stacking icons, and a negative level adds no icons
	 * at all.
	 */
	private void showLoveLevelIcons(LinearLayout layout, int level) {
		showView(layout);
		layout.removeAllViews();
		if (level == 0) {
			ImageView imageView = new ImageView(this);
			imageView.setPadding(5, 0, 5, 0);
			imageView.setImageResource(R.drawable.wedding_icom_love2);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this,
					iconSizeDp), App.dip2px(this, iconSizeDp)));
			layout.addView(imageView);
		} else {
			// 满4个爱心为钻石
			int diamondNum = level / levelPointsPerDiamond;
			for (int i = 0; i < diamondNum; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setPadding(5, 0, 5, 0);
				imageView.setImageResource(R.drawable.wedding_icom_diamonds);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this,
						iconSizeDp), App.dip2px(this, iconSizeDp)));
				layout.addView(imageView);
			}
			int loveNum = level % levelPointsPerDiamond;
			for (int i = 0; i < loveNum; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setPadding(5, 0, 5, 0);
				imageView.setImageResource(R.drawable.wedding_icom_love1);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this,
						iconSizeDp), App.dip2px(this, iconSizeDp)));
				layout.addView(imageView);
			}
		}
	}

	/**
	 * Icon width and height in dp, converted to pixels with App.dip2px for each icon.
	 */
	final private int iconSizeDp = 16;
	final private int levelPointsPerDiamond = 4;

	@Override
	public void onSendGiftButtonClickCallback(Gifts giftData, boolean anonymous,
			boolean isContainOneself) {
		// Does nothing when App says data sending is disabled. The recipient comes from
		// App.marryGiftReceiverJid, not from the callback arguments.
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_GIVE_MARRY_GIFT_TO_USER);
			intent.putExtra("id", giftData.getId());
			intent.putExtra("jid", App.marryGiftReceiverJid);
			// The anonymous flag goes into the "notice" extra, and intimacy is always sent as
			// "-1".
			intent.putExtra("notice", anonymous);
			intent.putExtra("intimate", "-1");
			intent.putExtra("marryId", marryInfo.getMarryId());
			int price = 0;
			// Tries the price for the current user first and falls back to the base price if that
			// text is not an integer; a non-integer base price throws in turn.
			try {
				price = Integer.parseInt(giftData.getPriceOf(App.myVcard));
			} catch (NumberFormatException nfe) {
				price = Integer.parseInt(giftData.getPrice());
			}
			// Stored as text so the shortfall dialogs can later work out the amount missing for
			// this gift.
			giftPrice = "" + price;
			sendBroadcast(intent);
			// Clears the global choose-recipient flag once a request has gone out.
			App.isChooiceMarryGiftTo = false;
		}
	}

	@Override
	public void onPopWindowClosed() {
	}

	/**
	 * The parameter shadows the targetJid field. The loading indicator is shown only when the
	 * request is actually sent.
	 */
	void requestMarryInfo(String targetJid, boolean isFromMineHome) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_MARRY_INFO);
			intent.putExtra("jid", targetJid);
			intent.putExtra("isMyHome", isFromMineHome);
			sendBroadcast(intent);
		}
	}

	/**
	 * Sends the divorce request as a broadcast with the forced flag; nothing is sent and no
	 * progress is shown while sending is disabled.
	 */
	final void requestDivorce(String marryId, boolean isForceDivorce) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_DIVORCE);
			intent.putExtra("marryId", marryId);
			intent.putExtra("isForcedDivorce", isForceDivorce);
			sendBroadcast(intent);
		}
	}

	// 拥抱，亲吻等相应结果
	private void sendLoveAction(String eventName) {
		// Requires network access. The task is given a single empty string as its only parameter.
		if (App.isNetAviable()) {
			showLoadingProgress();
			LoveHugTask loveHugTask = new LoveHugTask(this, eventName);
			String[] myParams = new String[1];
			myParams[0] = "";
			loveHugTask.execute(myParams);
		}
	}

	private void openPlazaSend() {
		// Resets the plaza view type to 0 and clears its login flag before going to the plaza,
		// then opens the post editor.
		if (PlazaFragment.SHOW_TYPE != 0) {
			PlazaFragment.SHOW_TYPE = 0;
			App.isLoginPlaza = false;
		}
		gotoPlaza();
		Intent intent = new Intent(this, PlazaSendActivity.class);
		User u = App.myVcard;
		// The jid extra is added only when the user's jid is non-null.
		if (u.getJid() != null)
			intent.putExtra("jid", u.getJid());
		startMyActivity(intent);
	}

	private void openMagicPost() {
		Intent intent = new Intent(this, PlazaSendActivity.class);
		// Opens the same post editor in magic mode for the targetJid and targetNick fields.
		intent.putExtra("jid", targetJid);
		intent.putExtra("nick", targetNick);
		intent.putExtra("isShowMagic", true);
		startMyActivity(intent);
	}

	void shareTypeName(int error_code) {
		String string = this.getResources().getString(
				R.string.chat_main_sendgift_fail_nomoney_tips);
		boolean gold = true;
		// Only code 602 switches to the yuanbao message and a combined shortfall; every other
		// code, 601 included, uses the gold message.
		if (error_code == yuanbaoNotEnoughCode) {
			string = this.getResources().getString(
					R.string.chat_main_sendgift_fail_no_yuanbao_tips);
			gold = false;
		}
		// The amount filled into the message is the absolute shortfall for the last gift price.
		string = String.format(string, getMissingAmount(gold));

		// The App.isUseNewDialog flag chooses between the two dialog styles. The older style needs
		// separate listeners for cancel and confirm; the newer one only sets the left key.
		if (!App.isUseNewDialog) {
			AlertDialogUtil confirmDialog = new AlertDialogUtil(
					CheckMyMarryHomeActivity.this, false, false,
					getResources().getString(
							R.string.chat_main_sendgift_fiall_dilog_title),
					string, null);
			confirmDialog.setRightButtonName(getString(R.string.dialog_cancel));
			confirmDialog
					.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			confirmDialog
					.setRightKeyListener(new InsufficientFundsCancelListner(
							this, confirmDialog));
			confirmDialog
					.setLeftKeyListener(new InsufficientFundsConfirmListner(
							this, confirmDialog));
			confirmDialog.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator
					.createTwoButtonNormalDialog(
							CheckMyMarryHomeActivity.this, false);
			creator.setMessage(string);
			creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
			creator.setLeftKeyListener(new InsufficientFundsListner(this, creator));
			creator.showDialog();
		}
	}

	final void showNoMoneyDialog() {
		// The message is filled with getActivityShortName, the stored gift price less any
		// discount.
		String msg = String.format(
				getResources().getString(
						R.string.chat_main_sendgift_fail_nomoney_tips),
				getActivityShortName());

		if (!App.isUseNewDialog) {
			AlertDialogUtil confirmDialog = new AlertDialogUtil(this, false,
					false,
					getResources().getString(
							R.string.chat_main_sendgift_fiall_dilog_title),
					msg, null);
			confirmDialog.setRightButtonName(getString(R.string.dialog_cancel));
			confirmDialog
					.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			confirmDialog
					.setRightKeyListener(new NoMoneyCancelListener(this, confirmDialog));
			confirmDialog
					.setLeftKeyListener(new NoMoneyConfirmListener(this, confirmDialog));
			confirmDialog.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator
					.createTwoButtonNormalDialog(
							CheckMyMarryHomeActivity.this, false);
			creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
			creator.setMessage(msg);
			creator.setLeftKeyListener(new NoMoneyCreatorListener(this, creator));

			creator.showDialog();
		}
	}

	/**
	 * Stays "0" until a gift is chosen; onSendGiftButtonClickCallback writes it and the shortfall
	 * helpers read it.
	 */
	private String giftPrice = "0";

	/**
	 * Returns 0 unless giftPrice is a non-empty run of digits, and subtracts discountAmount only
	 * when it is non-zero.
	 */
	public int getActivityShortName() {
		int number = 0;
		if (giftPrice != null && giftPrice.length() > 0 && isNumeric(giftPrice)) {

			number = Integer.parseInt(giftPrice);
			if (discountAmount != 0) {
				number -= discountAmount;
			}
		}

		return number;

	}

	/**
	 * Walks backwards from the last character and returns false at the first non-digit: "12a"
	 * fails at 'a', and "-5" fails at '-'. An empty string returns true at once, which is why both
	 * callers check the length first.
	 */
	boolean isNumeric(String str) {
		int i = str.length();
		do {
			if (--i < 0) {
				return true;
			}
		} while (str.charAt(i) >= '0' && str.charAt(i) <= '9');

		return false;
	}

	/**
	 * Read by getActivityShortName; starts at -1.
	 */
	long discountAmount = -1;
	long pendingAmount = -1;

	/**
	 * A non-numeric or empty giftPrice gives 0. Otherwise the price goes to CoinUtil's combined or
	 * gold shortfall, chosen by the flag, and the result is made non-negative with Math.abs.
	 */
	public long getMissingAmount(boolean gold) {
		long number = 0;

		if (giftPrice != null && giftPrice.length() > 0 && isNumeric(giftPrice)) {

			int id = Integer.parseInt(giftPrice);

			if (!gold)
				number = CoinUtil.getCombinedShortfall(id);
			else
				number = CoinUtil.getGoldShortfall(id);
		}

		return Math.abs(number);
	}

	@Override
	public void handleCancleLihun(ALXmppEvent event) {
		super.handleCancleLihun(event);
		dismissLoadingProgress();
		switch (event.getIntData()) {
		case 0:
			if (marryInfo != null) {
				marryInfo.setDivorceStatus(0);
			}
			break;
		case 101:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_marry_info_no_exits));
			break;
		case 102:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_not_request_divorce_not_allow_cancel));
			break;
		case 103:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_not_request_divorce_not_allow_cancel));
			break;
		case 999:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_not_allow_execute_this_action));
			break;
		}

	}

	@Override
	public void handleSendLoveHomeGift(ALXmppEvent event) {
		super.handleSendLoveHomeGift(event);
		dismissLoadingProgress();
		// Only a successful result with data shows anything. The type "jindou" is shown as the
		// yuanbao label and "gold" as the gold label, while other types are shown as sent.
		if (event.getIntData() == 0) {
			MarryHeLi data = (MarryHeLi) event.getData();
			if (data != null) {
				String key = data.getType();
				if ("jindou".equals(key)) {
					key = getResources().getString(R.string.string_yuanbao);
				} else if ("gold".equals(key)) {
					key = getResources().getString(R.string.gold);
				}
				// The toast appears only when the result says something was received, filled with
				// the amount and the currency label.
				if (data.isGet()) {
					String num = data.getValue();
					String msg = String
							.format(getResources()
									.getString(
											R.string.string_send_sworn_gift_return),
									num, key);
					ToastUtil2.getInstance().showCenterLayoutToast(msg);
				}
			}
		}
	}

	/**
	 * Created together with the activity, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver marryEventReceiver = new CheckMyMarryHomeReceiver(
			this);
	private boolean isSendingGift = false;

}
