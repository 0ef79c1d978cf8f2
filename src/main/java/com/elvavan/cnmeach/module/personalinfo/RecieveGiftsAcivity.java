/*
 * Shows the signed-in user's received gifts and a ranking of the users who sent them, in two tabs,
 * and lets the user send a gift from the list. onCreate registers two broadcast receivers, one for
 * gift-list events and one for send results, then broadcasts requests for the balance and the gift
 * list of the user in the "jid" extra. A send goes through onSendGiftButtonClickCallback, which
 * checks the price against the balance through CoinUtil and either broadcasts a give-gift request
 * or opens a shortfall dialog. The price is kept in priceText, which getCostAmount and initViews
 * later read to fill in the dialogs. The sender ranking is paged: loadMoreSenders asks
 * TalreraService.adapter for a page and handlerGetGiftSenderRank appends the reply to senders.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RecieveGiftsAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

/**
 * Implements the popup-closed, tab-change and send-gift callbacks so that the title bar and the
 * gift adapter report back to this activity.
 */
public class RecieveGiftsAcivity extends TitleBarActivity implements PopupHelper.PopupClosedListener, RadioTitleBar.TabChangeListener, GiftPopWindow.SendGiftCallback {

	private RadioTitleBar radioTitleBar;
	private BitmapDrawable limitDrawable;
	private BitmapDrawable hotDrawable;
	private BitmapDrawable celebrityDrawable;
	private BitmapDrawable frameDrawable;
	private BitmapDrawable frameDrawableCopy;
	/**
	 * Serves as the key for App.registerActivity and as the cache tag for the gift and avatar
	 * bitmaps, so that onDestroy can free them together.
	 */
	String recycleTag = "RecieveGiftsAcivity";
	/**
	 * Backing list for giftAdapter, which is built over this same list object in setUpViews.
	 */
	ArrayList<Gifts> gifts = new ArrayList<Gifts>();
	RecieveGiftsAdapter giftAdapter = null;
	
	private ImageLoader2 imageParams = null;

	ListView giftListView;
	boolean jidMissing = false;
	String jid = "";
	
	private ListView senderListView;

	/**
	 * Backing list for rankAdapter; its size is the offset of the next page that loadMoreSenders
	 * requests.
	 */
	ArrayList<User> senders = new ArrayList<User>();

	private GiftRankAdapter rankAdapter;
	private View footerView;
	
	private Button moreButton;
	private RelativeLayout moreLayout;
	private TextView noMoreText;

	private View rankGiftView;

	private NetworkedCacheableImageView avatarView;

	private TextView titleView;

	private TextView itemCountView;

	private TextView subtitleView;
	private Gifts selectedGift;
	private BroadcastReceiver giftResultReceiver = new GiftListReceiver(this);
	private ALIapJumpUtils iapJumpUtils;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		iapJumpUtils = new ALIapJumpUtils(this);
		leftUseImageButton(false);
		setCenterTextViewMessage(R.string.setting_navi_bar_gift);
		App.registerActivity(this, recycleTag);
		addContentLayout(R.layout.recieve_gifts);
		IntentFilter intentfilter = new IntentFilter(
				Events.NOTIFY_UI_GET_USER_GIFTS_LIST);
		intentfilter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
		intentfilter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL);
		intentfilter.addAction(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO);

		this.registerReceiver(giftResultReceiver, intentfilter);
		
		// Registers a second receiver for send results and balance replies. Both receivers are
		// unregistered in onActivityFinished.
		registerGiftResultReceiver();

		Intent intent = this.getIntent();
		// jid stays null when the extra is absent, and it is still passed on to the gift-list
		// request and to the adapter.
		jid = intent.getStringExtra("jid");

		if (jid == null) {
			jidMissing = true;
		}
		
		// The drawables must exist before setUpViews, which hands them to the gift
		// adapter.
		loadBitmapDrawable();

		setUpViews();

		// When sending data is disabled, nothing is requested and no progress indicator is shown.
		if (App.isSendDataEnable()) {
			// The balance is asked for first, as the gift screen does; GiftSendResultReceiver keeps
			// its answer for the send's gold check.
			sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
			Intent i = new Intent(Events.ACTION_REQUEST_USER_GIFT_LIST);
			i.putExtra("jid", jid);
			sendBroadcast(i);
			showLoadingProgress();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		// Each unregister has its own try so that a failure on the first receiver still lets the
		// second be removed; unregisterReceiver throws IllegalArgumentException for a receiver
		// that is not registered.
		try {
			unregisterReceiver(giftResultReceiver);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			unregisterReceiver(ctrlReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Bitmaps are recycled before the adapter is cleared. The cache entries tagged recycleTag are
		// freed last.
		destroyBitmapDrawable();
		
		if ( null != giftAdapter ) {
			giftAdapter.clear();
			giftAdapter = null;
		}
		
		App.getApplication(this).getBitmapCache().recycleByTag(true, recycleTag);
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		limitDrawable = BitmapUtil
				.createBitmapDrawable(R.drawable.gift_icon_limit_for_item);
		hotDrawable = BitmapUtil
				.createBitmapDrawable(R.drawable.gift_icon_hot_for_item);
		celebrityDrawable = BitmapUtil
				.createBitmapDrawable(R.drawable.gift_icon_celebrity_for_item);
		frameDrawable = BitmapUtil.createBitmapDrawable(R.drawable.mall_bg_frame);
		// Two separate drawable objects are made from the same frame resource, and the adapter
		// receives both.
		frameDrawableCopy = BitmapUtil.createBitmapDrawable(R.drawable.mall_bg_frame);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(limitDrawable);
		BitmapRecycler.recycle(hotDrawable);
		BitmapRecycler.recycle(celebrityDrawable);
		BitmapRecycler.recycle(frameDrawable);
		BitmapRecycler.recycle(frameDrawableCopy);
	}

	private void setUpViews() {
		// The RadioTitleBar set up below provides the tabs and the back button in place of the
		// standard title bar.
		hideTitleBar();
		
		giftListView = (ListView) this.findViewById(R.id.gridview);
		giftAdapter = new RecieveGiftsAdapter(this, gifts, this);
		giftAdapter.setSendGiftButtonClickCallback(this);
		giftAdapter.setBitmapDrawable(
				limitDrawable,
				hotDrawable,
				celebrityDrawable,
				frameDrawable,
				frameDrawableCopy
				);
		giftAdapter.setRecyleTag(recycleTag);
		giftAdapter.setJid(jid);
		giftAdapter.setImageWorkerParams(imageParams);
		giftListView.setAdapter(giftAdapter);
		this.setPauseOnFlingListener(giftListView);
		
		this.radioTitleBar = (RadioTitleBar) this.findViewById(R.id.radio_titles);
		// Tab index 0 is received gifts and index 1 is the rank, in the same order that
		// onTabChanged switches on.
		radioTitleBar.setTabNames(getString(R.string.TxtReceiveGifts),getString(R.string.TxtGiftRank));
		radioTitleBar.mTabChangeListener = this;
		this.goneView(this.radioTitleBar.square_button);
		radioTitleBar.view_back.setImageResource(R.drawable.setting_navi_bar_button);
		radioTitleBar.view_back.setOnClickListener(backClickListener);
		
		rankGiftView = findViewById(R.id.rank_gift);
		senderListView = (ListView) this.findViewById(R.id.senders_list);
		senderListView.setOnItemClickListener(rankClickListener);
		// A transparent cache color hint keeps the list background from being painted solid while
		// scrolling.
		senderListView.setCacheColorHint(0);
		
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		senderListView.addFooterView(createFooterView());
		rankAdapter = new GiftRankAdapter(this, senders);
		senderListView.setAdapter(rankAdapter);
		
		avatarView = (NetworkedCacheableImageView) findViewById(R.id.image);
		titleView = (TextView) findViewById(R.id.title);
		itemCountView = (TextView) findViewById(R.id.itemCount);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		
		showMyProfile();
	}

	
	
	@Override
	public void iwCallback(ImageWorkerParams ip) {
		
	}

	@Override
	public void onPopWindowClosed() {

	}

	private View.OnClickListener backClickListener = new FinishClickListener(this);

	private AdapterView.OnItemClickListener rankClickListener = new UserItemClickListener(this);

	/**
	 * Paging window for the sender rank: the offset and end index are sent with each request, nine
	 * users per page.
	 */
	private int senderOffset = 0;

	private final int senderPageSize = 9;

	private int senderPageEnd = senderPageSize;


	
	/**
	 * A requestCode of 602 makes shareTypeName use the yuanbao message and the combined shortfall.
	 * Any other code, such as the default 601, gets the gold message.
	 */
	private final int yuanbaoFailCode = 602;

	private final int goldFailCode = 601;

	private final int giftFailCode608 = 608;

	private final int giftFailCode611 = 611;

	private final int giftFailCode612 = 612;

	/**
	 * Stays true while a rank page is in flight, so repeated taps or tab switches do not send
	 * duplicate requests.
	 */
	private boolean loadingSenders = false;
	
	private View createFooterView() {
		footerView = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
		moreButton = (Button) footerView.findViewById(R.id.get_more_btn);
		moreLayout = (RelativeLayout) footerView.findViewById(R.id.more_layout);
		noMoreText = (TextView) footerView.findViewById(R.id.no_more_text);

		moreButton.setOnClickListener(new ReloadClickListener(this));
		// The footer starts hidden and is shown only after a rank reply reports more pages.
		goneView(footerView);
		return footerView;
	}
	
	/**
	 * Requests the next page starting where the list ends, for example 9 senders held gives offset
	 * 9 and end 18. It does nothing while a load is pending, while sending is disabled or while
	 * the service adapter is null.
	 */
	final void loadMoreSenders() {
		if(!loadingSenders && App.isSendDataEnable() && TalreraService.adapter!=null) {
			loadingSenders = true;
			this.showLoadingProgress();

			senderOffset = senders.size();
			senderPageEnd = senderOffset + senderPageSize;

			TalreraService.adapter.xmppRequestGiftSendersRank(jid, senderOffset, senderPageEnd);
		}
	}
	

	
	@Override
	public void handlerGetGiftSenderRank(ALXmppEvent event) {
		// The flag and spinner are reset before the response code is checked, so a failed reply
		// still allows another load.
		loadingSenders = false;
		this.dismissLoadingProgress();
		
		if (event.getResponseCode() == 0) {
			ArrayList<User> users = (ArrayList<User>) event.getData();
			boolean hasMore = event.getBoolean();
			
			if (users != null && users.size() > 0) {
				senders.addAll(users);			

				if (senders.size() != 0) {
					if(senderListView.getVisibility() == View.GONE){
						this.showView(senderListView);
					}
					rankAdapter.notifyDataSetChanged();
				}
			}
			
			// With no senders at all, the list is replaced by an empty state whose button opens
			// the gift categories.
			if(senders.size() == 0) {
				this.goneView(senderListView);
				this.findViewById(R.id.no_gift2).setVisibility(View.VISIBLE);
				
				this.setTextResById(R.id.no_dating_tv1, R.string.TxtSendGiftRequst1);
				this.goneByIdNoCheck(R.id.no_dating_tv2);
				this.showById(R.id.send_gift);
				
				this.setViewOnclickListener(R.id.send_gift, new OpenGiftCategoryClickListener(this));
			}
			
			// The footer's visibility follows the server's has-more flag on every successful
			// reply.
			if(hasMore) {
				this.showView(footerView);
			} else {
				this.goneView(footerView);
			}
			
			// The header cost and count change only on a successful reply.
			String cost = event.getStrData1();
			int count = event.getIntData();
			updateRankHeader(cost,count);
		}
	}

	@Override
	public void onTabChanged(int tab) {
		switch(tab) {
		case 0: {
			this.goneById(R.id.ranks_layout);
			this.showView(this.giftListView);
			this.showById(R.id.curtain);
		}
		break;
		
		case 1: {
			this.showById(R.id.ranks_layout);
			this.goneView(this.giftListView);
			this.goneById(R.id.curtain);
			

			// Only the first page is loaded automatically on entering the rank tab; later pages
			// come from the footer's reload button.
			if(senders.size() == 0) {
				loadMoreSenders();
			}
		}
		break;
		}
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new GiftItemClickListener(this);

	/**
	 * baseCoins starts at -1 (unset), and initViews subtracts it only once it is 0 or more.
	 */
	private long baseCoins = -1;

	private long lastValue = -1;

	private String priceText = "0";

	private BroadcastReceiver ctrlReceiver = new GiftSendResultReceiver(this);

	@Override
	public void onSendGiftButtonClickCallback(Gifts gift, boolean sendEmail, boolean sendAllUser) {
		if (gift != null) {
			
			// analytics event for gift sending
			UmengUtils.logEvent(
					this,
					"SEND_GIFT", 
					new String[]{"礼物ID", "是否免费", "是否全站通告"},
					new String[]{gift.getId(), "free".equals(gift.getType())?"是":"否", sendEmail?"是":"否"}
					);
			
			// When sending data is disabled, the method returns after logging the event and does
			// not show any message.
			if (!App.isSendDataEnable()) {
				return;
			} else if (gift.isCustomGift()) {
				Toast.makeText(this, R.string.chat_main_sendgift_faill_noman_tips, Toast.LENGTH_SHORT).show();
			} else {
				// An empty or null jid means there is no recipient, so a toast is shown instead of
				// a request.
				User user = new User(jid);
				try {
					if (user == null || TextUtils.isEmpty(user.getJid())) {
						Toast.makeText(this, R.string.chat_main_sendgift_faill_noman_tips, Toast.LENGTH_SHORT).show();
					} else {
						int priceSquare = 0;
						// The price for the user's own vcard is tried first, and a non-numeric
						// value falls back to the base price. If that parse also fails, the outer
						// catch ends the send with no request.
						try {
							priceSquare = Integer.parseInt(gift.getPriceOf(App.myVcard));
						} catch (NumberFormatException e) {
							priceSquare = Integer.parseInt(gift.getPrice());
						}
						
						// Stored so that the shortfall dialogs can compute how much is missing for
						// this gift.
						this.priceText = "" + priceSquare;
						
						int reqCode = goldFailCode ;
						boolean canAfford = false;
						// Yuanbao gifts are checked against the combined coin balance and any
						// other money type against gold alone. The check also picks the message
						// code for the dialog.
						if ( gift.getMoneyType().equals(Gifts.MONEY_TYPE_YUANBAO) ) {
							reqCode = yuanbaoFailCode;
							canAfford = CoinUtil.hasEnoughCombinedCoins(priceSquare);
						} else if ( CoinUtil.hasEnoughGold(priceSquare)) {
							canAfford = true;
						}
						
						if ( canAfford ) {
							Intent intent = new Intent();
							intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
							intent.putExtra("id", gift.getId());
							intent.putExtra("jid", user.getJid());
							intent.putExtra("notice", sendEmail);
							sendBroadcast(intent);
							
							// After a send is broadcast, the balance is requested again so that
							// the stored balance reflects the spend.
							selectedGift = gift;
							
							Intent i = new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST);
							sendBroadcast(i);
							showLoadingProgress();
						} else {
							shareTypeName(reqCode);
						}
					}
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void registerGiftResultReceiver() {
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
		intentfilter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
		intentfilter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		intentfilter.addAction(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT);
		intentfilter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_ERROR);
		intentfilter.addAction(Events.NOTIFY_UI_GET_LIMIT_GIFT_COUNT);
		registerReceiver(ctrlReceiver, intentfilter);
	}
	
	/**
	 * Returns 0 unless priceText is one or more digits; otherwise true selects the combined
	 * shortfall and false the gold shortfall. The result is made non-negative with Math.abs, so a
	 * shortfall of -20 reads as 20.
	 */
	public long getCostAmount(boolean isShortfallonly) {
		long result = 0;
		
		if ( this.priceText != null && this.priceText.length() > 0 && this.priceText.matches("\\d*")) {
			int priceSquare = Integer.parseInt(this.priceText);
			if ( isShortfallonly ) {
				result = CoinUtil.getCombinedShortfall(priceSquare);
			} else {
				result = CoinUtil.getGoldShortfallAlt(priceSquare);
			}
		}
		
		return Math.abs(result);
	}

	/**
	 * Returns the price minus baseCoins, e.g. a price of 50 with baseCoins 30 gives 20; while
	 * baseCoins is unset, the gold shortfall of getCostAmount. It returns 0 when priceText is not
	 * numeric.
	 */
	public int initViews() {
		int result = 0;
		if ( this.priceText != null && this.priceText.length() > 0 && this.priceText.matches("\\d*")) {
			int priceSquare = Integer.parseInt(this.priceText);
			result = priceSquare;
			
			if ( baseCoins >= 0 )
				result -= baseCoins;
			else
				result = (int) getCostAmount(false);
		}
		return result;
	}


	/**
	 * Builds the shortfall message from the request code and offers a button that opens the
	 * wallet. For example, code 601 formats the gold message with getCostAmount(false).
	 */
	void shareTypeName(int requestCode) {
		// 加入是金币还是元宝的提示
		boolean isYuanbao = true;
		String format = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
		if (requestCode == yuanbaoFailCode) {
			isYuanbao = true;
			format = getResources().getString(R.string.chat_main_sendgift_fail_no_yuanbao_tips);
		} else {
			isYuanbao = false;
		}
		String content = String.format(format, getCostAmount(isYuanbao));
		// App.isUseNewDialog picks the dialog style. Only the older style sets an explicit cancel
		// button.
		if ( !App.isUseNewDialog ) {
			AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
					getResources().getString(R.string.chat_main_sendgift_fiall_dilog_title), content, null);
			dialog.setRightButtonName( getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialog.setRightKeyListener(new CloseDialogClickListener(this, dialog));
			dialog.setLeftKeyListener(new DismissAndOpenWalletButtonListener(this, dialog));
			dialog.showDialog();
		} else {
			AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
			dialogCreator.setMessage(content);
			dialogCreator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title)); 
			dialogCreator.setLeftKeyListener(new ConfirmOpenWalletListener(this, dialogCreator));
			dialogCreator.showDialog();
		}
	}
	

	/**
	 * The left button leads to the props mall.
	 */
	final void showNotEnoughDialog() {
		// must show alert dlg
		AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		dialogCreator.setMessage(getString(R.string.TxtSendGiftFail844));
		dialogCreator.setLeftButtonName(getString(R.string.TxtStartNow));
		dialogCreator.setLeftKeyListener(new GoToPropsMallListener(this));
		dialogCreator.showDialog();

	}

	final void showNoMoneyDialog() {
		String content = null;
		
		// The amount comes from initViews, so once baseCoins is set it is the price minus
		// baseCoins rather than the CoinUtil shortfall.
		content = String.format(getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips), initViews());
		if ( !App.isUseNewDialog ) {
			AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
					getResources().getString(R.string.chat_main_sendgift_fiall_dilog_title), content, null);
			dialog.setRightButtonName(getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialog.setRightKeyListener(new DismissDialogClickListener5(this, dialog));
			dialog.setLeftKeyListener(new DismissAndOpenWalletClickListener(this, dialog));
			dialog.showDialog();
		} else {
			AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
			dialogCreator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title)); 
			dialogCreator.setMessage(content);
			dialogCreator.setLeftKeyListener(new ConfirmOpenWalletCallback(this, dialogCreator));
			dialogCreator.showDialog();
		}
	}

	private void showMyProfile() {
		final String small = App.getBareFileId(App.myVcard.getAvatar());

		// The avatar goes into the cache under recycleTag, so onDestroy frees it along with the gift
		// images.
		avatarView.loadImage(small, false, 10.0F, recycleTag);

		titleView.setText(App.myVcard.getNick());
	}

	private void updateRankHeader(String cost, int count) {
		subtitleView.setText(getString(R.string.TxtGiftRankCost, cost));

		String countText = count +"";
		// Counts above 100, or -1, are shown as "100+". For example, 150 becomes "100+" and 100
		// stays "100".
		if(count > 100 || count == -1) {
			countText = "100+";
		}
		itemCountView.setText(countText);
	}
}
