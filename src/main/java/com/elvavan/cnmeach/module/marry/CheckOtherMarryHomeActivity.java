/*
 * Shows another couple's marriage home: every time the screen resumes it broadcasts a request for
 * the marriage info of the id passed in the intent, and a receiver registered in onCreate listens
 * for the info result, gift-sending outcomes and recharge-package replies. showMarryInfo fills
 * level, experience, wedding days, avatars and up to four gift icons from the shared marryInfo
 * field, and clicks on those views read the same field. The congratulate button opens a gift
 * popup. A chosen gift is broadcast as a send request, and its price is kept in sendGiftMoney so
 * the shortfall dialogs can work out how much money is missing. Cached images are tagged with
 * activityTag and cleared in onStop.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.MoneyBannerView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.MarryGiftInfo;
import net.dalrira.MarryHeLi;
import net.dalrira.MarryInfo;
import net.dalrira.MarrySendGiftInfo;
import net.calnovan.ALXmppEvent;

public class CheckOtherMarryHomeActivity extends BaseActivity implements
		View.OnClickListener, PopupHelper.Listeners.OnPopupClosedListener, GiftPopWindow.SendGiftCallback {
	/**
	 * Read from the "getMarryId" intent extra and sent as the "jid" of each info request; it is
	 * null when the extra is absent.
	 */
	private String marryId;
	private TextView titleView;
	/** 父布局 */
	private RelativeLayout parentsLayout;
	/** 结婚天数 */
	private TextView loveDaysView;
	/** 新郎头像 */
	private NetworkedCacheableImageView groomIcon;
	/** 新娘头像 */
	private NetworkedCacheableImageView brideIcon;
	
	/** 等级图标 */
	private LinearLayout levelImageLayout;
	/** 等级名 */
	private TextView levelNameView;
	/** 等级数 */
	private TextView levelNumView;
	/** 经验进度条 */
	private ProgressBar experienceBar;
	/** 经验数 */
	private TextView experienceNumView;
	/** 所收礼物(父布局) */
	private LinearLayout giftLayout;
	/** 祝贺按钮 */
	private Button congratulateButton;
	private RelativeLayout baseGiftLayout;  //查看所有礼物布局
	
	/**
	 * Four fixed slots for the first four received gifts, filled by showGiftIcons.
	 */
	private NetworkedCacheableImageView giftIcon1;
	private NetworkedCacheableImageView giftIcon2;
	private NetworkedCacheableImageView giftIcon3;
	private NetworkedCacheableImageView giftIcon4;
	
	private TextView noGiftHint;
	
	/**
	 * Used both to register this activity with App and to tag every image load, so onStop can
	 * clear only this screen's cached bitmaps.
	 */
	private final String activityTag = "CheckOtherMarryHomeActivity";
	MoneyBannerView moneyBanner;

	/**
	 * Failure code that, together with 822, makes shareTypeName show the yuanbao message instead
	 * of the generic one.
	 */
	private final int noYuanbaoCode = 602;
	private final int noGoldCode = 601;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityTag);
		setContentRes(R.layout.check_other_marry_home);
		moneyBanner = (MoneyBannerView) findViewById(R.id.money_banner);
		moneyBanner.setBannerBg(R.drawable.balance_upbg);
		
		// The receiver is registered right after this, before onResume sends the first request, so
		// the reply to that request can be received.
		marryId = getIntent().getStringExtra("getMarryId");
		registerMarryReceiver();
		// Must run before setBackground, which uses the background drawable created here.
		loadBitmapDrawable();
		setBackground(R.id.parents, background);
		setBackView(findViewById(R.id.view_back));
		findViewById(R.id.view_back).setOnClickListener(this);
		
				
		titleView = (TextView) findViewById(R.id.title);
		String titleString = getString(R.string.string_title_other_marry);
		titleView.setText(titleString);
		
	}

	private void registerMarryReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_MARRY_INFO_RESULT);
		filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
		filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		registerReceiver(marryReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeated on every resume, so the page also refreshes after returning from a profile or
		// the received-gifts screen; always sent with isMyHome false.
		requestMarryInfo(marryId, false);
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		background = BitmapUtil
                .createBitmapDrawable(R.drawable.married_bg);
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
		// Drops the cached avatars and gift icons that were loaded with this tag, while the
		// activity is not visible.
		App.getApplication(this).getBitmapCache().clear(false, activityTag);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the background bitmap that loadBitmapDrawable created in onCreate.
		destroyBitmapDrawable();

	}

	/**
	 * Shared state read by showMarryInfo, the click handlers and the gift callback; it starts as
	 * an empty MarryInfo until marriage data is put into it.
	 */
	MarryInfo marryInfo = new MarryInfo();
	private BroadcastReceiver marryReceiver = new OtherMarryHomeReceiver(CheckOtherMarryHomeActivity.this);
	
	private final int iconsPerRow = 16;
	/**
	 * Number of levels that one diamond icon stands for in showLoveLevelIcons.
	 */
	private final int iconsPerGroup = 4;

	/**
	 * Binds every marriage view from marryInfo and reveals the main scroll view; parentsLayout is
	 * looked up here, which the gift popup later uses as its anchor.
	 */
	final void showMarryInfo() {
		showById(R.id.main_scroll_view);
		/** 祝贺按钮 */
		congratulateButton = (Button) findViewById(R.id.congratulate_btn);
		congratulateButton.setOnClickListener(this);
		String name = "";
		// A missing love name leaves the level name blank instead of showing null.
		if (!StringUtil.isEmpty(marryInfo.getLoveName())) {
			name = marryInfo.getLoveName();
		}
			
		// 等级名
		levelNameView = (TextView) findViewById(R.id.marry_level_name);
		levelNameView.setText(name);
		
		// 等级数
		int levelNum = marryInfo.getLoveLevel();
		levelNumView = (TextView) findViewById(R.id.marry_level_num);
		levelNumView.setText("LV" + levelNum);
		
		// 等级图标
		levelImageLayout = (LinearLayout) findViewById(R.id.marry_level_image_layout);
		showLoveLevelIcons(levelImageLayout, levelNum);

		// 计算当前等级经验条进度
		int percent = 0;
		// Progress is current * 100 / target in integer arithmetic; for example "45" and "60" give
		// 4500 / 60 = 75. If either value is blank, the bar stays at 0.
		if (!StringUtil.isBlank(marryInfo.getLoveCurrentNum())
				&& !StringUtil.isBlank(marryInfo.getLoveTargetNum())) {
			percent = (int) (Long.parseLong(marryInfo.getLoveCurrentNum())
					* 100 / Long.parseLong(marryInfo.getLoveTargetNum()));
		}
		// 经验进度条
		experienceBar = (ProgressBar) findViewById(R.id.experience_progressBar);
		experienceBar.setMax(100);
		experienceBar.setProgress(percent);
		
		// 经验数值
		String experienceNum = getString(R.string.string_concentric_vakue)
				+ marryInfo.getLoveCurrentNum() + "/"
				+ marryInfo.getLoveTargetNum();

		experienceNumView = (TextView) findViewById(R.id.experience_num);
		experienceNumView.setText(experienceNum);
		
		parentsLayout = (RelativeLayout)findViewById(R.id.parents);
		baseGiftLayout = (RelativeLayout)findViewById(R.id.base_gift_layout);
		baseGiftLayout.setOnClickListener(this);
		
		// 结婚时间
		loveDaysView = (TextView) findViewById(R.id.love_days);
		// The wedding day count is inserted into the format string resource as given.
		String loveDaysText = String
				.format(
						getString(R.string.string_organization_rank_show_result_time_value)
						, marryInfo.getWeddingDays());
		loveDaysView.setText(loveDaysText);

		// 新郎头像
		groomIcon = (NetworkedCacheableImageView) findViewById(R.id.groom_icon);

		// 新娘头像
		brideIcon = (NetworkedCacheableImageView) findViewById(R.id.bride_icon);
		// Avatars are reduced to bare file ids before loading and tagged with activityTag, so
		// onStop can clear them.
		String husbandBareId = App.getBareFileId(marryInfo.getHusbandAvatar());
		groomIcon.loadImage(husbandBareId, false, 100, activityTag);
		String wifeBareId = App.getBareFileId(marryInfo.getWifeAvatar());
		brideIcon.loadImage(wifeBareId, false, 100, activityTag);
		groomIcon.setOnClickListener(this);
		brideIcon.setOnClickListener(this);
		
		noGiftHint = (TextView)findViewById(R.id.no_gift_hint);
		giftLayout = (LinearLayout) findViewById(R.id.gift_layout);
		ArrayList<MarryGiftInfo> list = marryInfo.getGiftInfoList(); 
		// A null or empty gift list shows the hint text and hides the gift row.
		if (list != null && list.size() > 0) {
			goneView(noGiftHint);
			showView(giftLayout);
		} else {
			showView(noGiftHint);
			invisibleView(giftLayout);
			
		}
		giftIcon1 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon1);
		giftIcon2 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon2);
		giftIcon3 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon3);
		giftIcon4 = (NetworkedCacheableImageView) findViewById(R.id.gift_icon4);
		showGiftIcons(list);
	}
	
	/**
	 * Fills the slots in order from the list. With 1 to 3 gifts the unused slots are hidden. With
	 * 4 or more only indexes 0 to 3 are shown, so 6 gifts fill all four slots and the last two are
	 * not displayed. A null or empty list leaves the slots as they were.
	 */
	private void showGiftIcons(ArrayList<MarryGiftInfo> imgs) {
		if (imgs != null && imgs.size() > 0) {
			int length = imgs.size();
			
			showView(giftIcon1);
			giftIcon1.loadImage(App.getBareFileId(imgs.get(0).getPic()), false, 0, activityTag);
			
			switch (length) {
			case 1:
				invisibleView(giftIcon2);
				invisibleView(giftIcon3);
				invisibleView(giftIcon4);
				break;
			case 2:
				showView(giftIcon2);
				giftIcon2.loadImage(App.getBareFileId(imgs.get(1).getPic()), false, 0, activityTag);
				
				invisibleView(giftIcon3);
				invisibleView(giftIcon4);
				break;
			case 3:
				showView(giftIcon2);
				giftIcon2.loadImage(App.getBareFileId(imgs.get(1).getPic()), false, 0, activityTag);
				
				showView(giftIcon3);
				giftIcon3.loadImage(App.getBareFileId(imgs.get(2).getPic()), false, 0, activityTag);
				
				invisibleView(giftIcon4);
				break;
			default:
				showView(giftIcon2);
				giftIcon2.loadImage(App.getBareFileId(imgs.get(1).getPic()), false, 0, activityTag);
				
				showView(giftIcon3);
				giftIcon3.loadImage(App.getBareFileId(imgs.get(2).getPic()), false, 0, activityTag);
				
				showView(giftIcon4);
				giftIcon4.loadImage(App.getBareFileId(imgs.get(3).getPic()), false, 0, activityTag);
				break;
			}
		}
	}
	
	
	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		// Unregistering a receiver that is not registered throws, so the call is caught and
		// finishing goes on.
		if (marryReceiver != null) {
			try {
				unregisterReceiver(marryReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		// Avatar taps open the matching spouse's profile through openUserInfo.
		case R.id.groom_icon:
			String groomJid = marryInfo.getHusbandJid();
			openUserInfo(groomJid);
			break;
		case R.id.bride_icon:
			String brideJid = marryInfo.getWifeJid();
			openUserInfo(brideJid);
			break;
		case R.id.base_gift_layout:
			openReceivedGifts();
			break;
		case R.id.congratulate_btn:
			showCongratulateGiftPopup();
			break;
		default:
			break;
		}
	}
	
	private void openUserInfo(String jid) {
		// Tapping an avatar whose jid is the current user's own does nothing.
		if (!App.myVcard.getJid().equals(jid)) {
			User user = new User();
			user.setJid(jid);
			Intent mIntent = new Intent(this, NewFriendInfo.class);
			mIntent.putExtra("user", user);
			startMyActivity(mIntent);
       }
	}
	
	/**
	 * Builds the recipient list with the husband first and the wife second, and shows the marriage
	 * gift popup with gifts loaded from the local database.
	 */
	private void showCongratulateGiftPopup() {
		ArrayList<Gifts> giftList = App.dbUtil.loadCurGiftsListByMarry();
		
		ArrayList<MarrySendGiftInfo> infoList = new ArrayList<MarrySendGiftInfo>();
		MarrySendGiftInfo husbandInfo = new MarrySendGiftInfo();
		husbandInfo.setUserAvatar(marryInfo.getHusbandAvatar());
		husbandInfo.setUserJid(marryInfo.getHusbandJid());
		husbandInfo.setUserNick(marryInfo.getHusbandNick());
		MarrySendGiftInfo wifeInfo = new MarrySendGiftInfo();
		wifeInfo.setUserAvatar(marryInfo.getWifeAvatar());
		wifeInfo.setUserJid(marryInfo.getWifeJid());
		wifeInfo.setUserNick(marryInfo.getWifeNick());
		
		//Add husband,wife info to infoList
		infoList.clear();
		infoList.add(husbandInfo);
		infoList.add(wifeInfo);
		String congratulate = getString(R.string.string_send_gift__sworn_congratulate);
		// The popup is anchored to parentsLayout, which is set only in showMarryInfo. This relies
		// on the congratulate button being clickable only after data has loaded.
		GiftPopManager.getInstance().showMarryGifts(App.ctx, parentsLayout, giftList, 0, this, activityTag, this, 
				false, infoList, congratulate);
	}
	
	/**
	 * The received-gifts screen is given the husband's jid and the marriage id.
	 */
	private void openReceivedGifts() {
		Intent intent = new Intent(this, MarryRecieveGiftsAcivity.class);
		intent.putExtra("jid", marryInfo.getHusbandJid());
		intent.putExtra("marryId", marryInfo.getMarryId());
		startMyActivity(intent);
	}
	
	/**
	 * Rebuilds the icon row from scratch, because it runs on every refresh and would otherwise
	 * pile up icons. Level 0 shows one placeholder. Otherwise level / 4 diamonds are followed by
	 * level % 4 love1 icons, so level 10 gives 2 diamonds and 2 love1 icons.
	 */
	private void showLoveLevelIcons(LinearLayout ll, int loveLevel) {
		showView(ll);
		ll.removeAllViews();
		if (loveLevel == 0) {
			ImageView ll_head = new ImageView(CheckOtherMarryHomeActivity.this);
			ll_head.setPadding(5, 0, 5, 0);
			ll_head.setImageResource(R.drawable.wedding_icom_love2);
			ll_head
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			ll.addView(ll_head);
		} else {
			int levelnumber = loveLevel / iconsPerGroup;
			for (int i = 0; i < levelnumber; i++) {
				ImageView img = new ImageView(CheckOtherMarryHomeActivity.this);
				img.setPadding(5, 0, 5, 0);
				img.setImageResource(R.drawable.wedding_icom_diamonds);
				img.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				ll.addView(img);
			}

			int lastleveInts = loveLevel % iconsPerGroup;
			for (int i = 0; i < lastleveInts; i++) {
				ImageView img = new ImageView(CheckOtherMarryHomeActivity.this);
				img.setPadding(5, 0, 5, 0);
				img
						.setImageResource(R.drawable.wedding_icom_love1);
				img.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				ll.addView(img);
			}
		}

	}

	/**
	 * Price of the last gift sent, as a decimal string; getNeedMoney and getActivityShortName read
	 * it when a send fails for lack of money.
	 */
	private String sendGiftMoney = "0";
	/**
	 * Does nothing while data sending is disabled; otherwise it broadcasts a send request to
	 * App.marryGiftReceiverJid for this marriage id.
	 */
	@Override
	public void onSendGiftButtonClickCallback(Gifts gift, boolean isTo,
			boolean multi) {
		// 送礼物
		
		if (!App.isSendDataEnable()) {
			return;
		}

		Intent sendIntent = new Intent();
		sendIntent.setAction(Events.ACTION_REQUEST_GIVE_MARRY_GIFT_TO_USER);
		sendIntent.putExtra("id", gift.getId());
		sendIntent.putExtra("jid", App.marryGiftReceiverJid);
		sendIntent.putExtra("notice", isTo);
		sendIntent.putExtra("intimate", "-1");
		sendIntent.putExtra("marryId", marryInfo.getMarryId());
		int price = 0;
		// Uses the price for the current user's card, and falls back to the gift's base price when
		// that is not an integer.
		try {
			price = Integer.parseInt(gift.getPriceOf(App.myVcard));
		} catch (NumberFormatException e) {
			price = Integer.parseInt(gift.getPrice());
		}
		// Stored before the broadcast, so the price is already in place when a failure reply
		// arrives.
		sendGiftMoney = price + "";
		sendBroadcast(sendIntent);
		// Resets the recipient-choice flag once the request has gone out.
		App.isChooiceMarryGiftTo = false; //发送以后直接置空
	}

	@Override
	public void onPopWindowClosed() {
		
	}
	/**
	 * When sending is disabled it returns before showing the loading indicator, so no progress is
	 * left on screen.
	 */
	private void requestMarryInfo(String jid, boolean isMyHome) {
		if (!App.isSendDataEnable()) {
			return;
		}

		showLoadingProgress();
		Intent sendIntent = new Intent();
		sendIntent.setAction(Events.ACTION_REQUEST_MARRY_INFO);
		sendIntent.putExtra("jid", jid);
		sendIntent.putExtra("isMyHome", isMyHome);

		sendBroadcast(sendIntent);
	}
	
	/**
	 * isYB is a failure code. 602 or 822 selects the yuanbao message and the combined shortfall;
	 * any other code uses the generic no-money message with the gold shortfall.
	 */
	void shareTypeName(int isYB) {
		String errMsg = getResources().getString(
				R.string.chat_main_sendgift_fail_nomoney_tips);
		boolean isYBNow = false;
		if(isYB == noYuanbaoCode || isYB == 822){
			errMsg = getResources().getString(
					R.string.chat_main_sendgift_fail_no_yuanbao_tips);
			isYBNow = true;
		}
		
		errMsg = String.format(errMsg, getNeedMoney(isYBNow));
		// App.isUseNewDialog picks the dialog style. The older dialog gets a renamed cancel button
		// and listeners for both keys; the newer one gets only a left-key listener.
		if (!App.isUseNewDialog) {
			AlertDialogUtil dU = new AlertDialogUtil(
					CheckOtherMarryHomeActivity.this, false, false,
					getResources()
							.getString(
									R.string.chat_main_sendgift_fiall_dilog_title),
					errMsg, null);
			dU.setRightButtonName(getString(R.string.dialog_cancel));// 设置右键按钮名称.
			dU
					.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dU.setRightKeyListener(new RightKeyDialogListener(
					CheckOtherMarryHomeActivity.this, dU));
			dU.setLeftKeyListener(new LeftKeyDialogListener(
					CheckOtherMarryHomeActivity.this, dU));
			dU.showDialog();
		} else {
			AlertDialogCreator adc = AlertDialogCreator
					.createTwoButtonNormalDialog(
							CheckOtherMarryHomeActivity.this, false);
			adc.setMessage(errMsg);
			adc
					.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title)); //设置对话框小标题
			adc.setLeftKeyListener(new DialogLeftKeyListener(
					CheckOtherMarryHomeActivity.this, adc));
			adc.showDialog();
		}
	}
	
	/**
	 * 礼物余额不足时弹出提示对话框
	 * */
	final void handleFinishStackRequest() {
		// The amount shown comes from getActivityShortName, so it depends on deductValue and
		// sendGiftMoney.
		String errMsg = String.format(getResources().getString(
				R.string.chat_main_sendgift_fail_nomoney_tips),
				getActivityShortName()
		);
		
		if (!App.isUseNewDialog) {

			AlertDialogUtil dU = new AlertDialogUtil(
					CheckOtherMarryHomeActivity.this, false, false,
					getResources()
							.getString(
									R.string.chat_main_sendgift_fiall_dilog_title),
					errMsg, null);
			dU.setRightButtonName(getString(R.string.dialog_cancel));
			dU
					.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dU.setRightKeyListener(new NoMoneyRightKeyListener(
					CheckOtherMarryHomeActivity.this, dU));
			dU.setLeftKeyListener(new NoMoneyLeftKeyListener(
					CheckOtherMarryHomeActivity.this, dU));
			dU.showDialog();
		} else {
			AlertDialogCreator adc = AlertDialogCreator
					.createTwoButtonNormalDialog(
							CheckOtherMarryHomeActivity.this, false);
			adc
					.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
			adc.setMessage(errMsg);
			adc.setLeftKeyListener(new NoMoneyDialogListener(
					CheckOtherMarryHomeActivity.this, adc));
			adc.showDialog();
		}
	}
	
	/**
	 * -1 means no deduction is known. Once it is 0 or more, getActivityShortName subtracts it from
	 * the gift price; for example a price of 500 with a deduction of 120 gives 380.
	 */
	long deductValue = -1;
	/** Gold balance from the last recharge-package reply. */
	int goldValue;

	/** True for a non-empty string of decimal digits. */
	boolean isNumeric(String str) {
		return str != null && str.length() > 0 && str.matches("\\d+");
	}
	long lastValue = -1;
	/**
	 * Returns 0 unless sendGiftMoney is a non-empty run of digits. Otherwise it returns the price
	 * minus deductValue once that is 0 or more; while deductValue is unset (-1), the gold
	 * shortfall of getNeedMoney.
	 */
	public int getActivityShortName(){
		int sendGiftMoneyStr  = 0;
		// The length check together with "\\d*" accepts only one or more digits; any other value
		// returns 0.
		if(null== sendGiftMoney || sendGiftMoney.length() <= 0 || !sendGiftMoney.matches("\\d*"))
			return sendGiftMoneyStr ;
		sendGiftMoneyStr = Integer.parseInt(sendGiftMoney);
		
		if(deductValue >= 0){
			sendGiftMoneyStr -= deductValue;
		} else {
			// Without a deduction value, the gold shortfall is used and narrowed from long to int.
			sendGiftMoneyStr = (int) getNeedMoney(false);
		}
		return sendGiftMoneyStr ;
	}
	
	/**
	 * Returns 0 unless sendGiftMoney is all digits. Otherwise it asks CoinUtil for the gold
	 * shortfall or, for yuanbao, the combined shortfall, and returns the absolute value, so a
	 * result of -150 becomes 150.
	 */
	public long getNeedMoney(boolean isYB){
		long shortfall = 0l;
		
		if(null== sendGiftMoney || sendGiftMoney.length() <= 0 || !sendGiftMoney.matches("\\d*"))
			return shortfall;
		
		int sendGiftMoneyStr = Integer.parseInt(sendGiftMoney);
		if(!isYB)
			shortfall = CoinUtil
					.getGoldShortfallAlt(sendGiftMoneyStr);
		else
			shortfall = CoinUtil.getCombinedShortfall(sendGiftMoneyStr);
		
		
		
		return Math.abs(shortfall);
	}
	
	/**
	 * Checks every character against the ASCII range '0' to '9'. An empty string returns true
	 * because the loop never runs, and str must not be null.
	 */
	private boolean isDigitsOnly(String str) {
	    final int len = str.length();
	    for (int i = 0; i < len; i++) {
	        if (str.charAt(i) < '0' || str.charAt(i) > '9') {
	            return false;
	        }
	    }
	    return true;
	}
	/**
	 * Dismisses the loading indicator for any result. The toast appears only when the int data is
	 * 0 and the payload reports a returned amount.
	 */
	@Override
	public void handleSendLoveHomeGift(ALXmppEvent event) {
		super.handleSendLoveHomeGift(event);
		
		dismissLoadingProgress();
		if (event.getIntData() == 0) {
			MarryHeLi marryHeLi = (MarryHeLi) event.getData();
			if (marryHeLi == null) {
				return;
			}
			
			String moneyTypeString = marryHeLi.getType();
			// "jindou" is shown as the yuanbao string and "gold" as the gold string; any other
			// type is shown as received.
			if ("jindou".equals(moneyTypeString)) {
				moneyTypeString = getResources().getString(R.string.string_yuanbao);
			}else if ("gold".equals(moneyTypeString)) {
				moneyTypeString = getResources().getString(R.string.gold);
			}
			// The toast fills the format string with the returned value followed by the currency
			// name.
			if (marryHeLi.isGet()) {	//如果获得返回值，则送完礼物提示返回金额以及返回的值
				String num = marryHeLi.getValue();
				String content = getResources().getString(R.string.string_send_sworn_gift_return);
				String retrunDesc = String.format(content, num, moneyTypeString);
				ToastUtil2.getInstance().showCenterLayoutToast(retrunDesc);
				return;
			}
		}
		
	}
}
