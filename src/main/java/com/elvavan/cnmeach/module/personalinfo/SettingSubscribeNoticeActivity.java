/*
 * Shows the subscription packages the user can buy and the ones already bought. onCreate inflates
 * the views, makes empty package lists and requests the list by broadcast. The receiver is
 * registered in onStart and removed in onStop, and onResume requests the list again. Helper
 * objects (receiver, handlers, click listeners) hold this activity and call back into its
 * package-private methods, such as refreshAdapters. The buy confirm dialog hands the chosen
 * package to a ConfirmConsumeListener. buyPackage starts the purchase through App.buyPrivilege,
 * and a BuyPrivilegeCallback receives the result.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.view.MyListView;

import java.util.ArrayList;

import net.dalrira.ConsumePackage;

public class SettingSubscribeNoticeActivity extends TitleBarActivity {

	private ImageButton subscribeNoticeButton;

	private MyListView subscribeNoticeList;

	private MyListView subscribedNoticeList;

	private TextView subscribeNoticeTips;
 
	private RelativeLayout recommendSubList;

	/**
	 * Backs the buyable-package adapter. Both lists exist from onCreate on and are emptied in
	 * finish.
	 */
	ArrayList<ConsumePackage> packages = null;

	ArrayList<ConsumePackage> subscribedPackages = null;
	
	ArrayList<User> users = null;

	String subscribeText = "";

	/**
	 * Inserted into the subscribed tips and the purchase-success message. When it is empty and no
	 * package is subscribed, the "no list" title is shown instead.
	 */
	String subscribedTips = "";

	private SettingSubnoticeAdapter subscribeAdapter = null;

	private MySubscribeNoticeAdapter subscribedAdapter = null;

	private final int timeout = 20 * 1000;

	/**
	 * Built once with the activity, so the same instance is registered in onStart and unregistered
	 * in onStop.
	 */
	private BroadcastReceiver receiver = new SubscribeNoticeReceiver(this);

	private AdapterView.OnItemClickListener itemClickListener = new SubscriberItemClickListener(
			this);

	TextView msgView;

	/**
	 * Handed to SettingSubnoticeAdapter so the rows can post messages back to this activity.
	 */
	private Handler adapterHandler = new ConsumePackageHandler(this);
	private View.OnClickListener clickListener = new SubscribeNoticeClickListener(
			this);

	private String targetId = "33763";

	Handler handler = new BuyPrivilegeResultHandler(this);

	/**
	 * Static forwarder so the helper classes can reach the instance method on a given activity.
	 */
	static void callShowBuyConfirmDialog(SettingSubscribeNoticeActivity activity, ConsumePackage cp) {
		activity.showBuyConfirmDialog(cp);
	}

	static void callOnResult(SettingSubscribeNoticeActivity activity, String result) {
		activity.onResult(result);
	}

	static void callBuyPackage(SettingSubscribeNoticeActivity activity, String id) {
		activity.buyPackage(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "SettingSubscribeNoticeActivity");

		addContentLayout(R.layout.setting_subscribe_notice);
		initViews();
		// This call only creates the two empty lists; the receiver itself is
		// registered in registerReceivers from onStart.
		createPackageLists();
		// This request and the one in onResume both run on first launch, because onResume follows
		// onCreate. Up to two list requests are therefore sent.
		requestPackageList();
	}

	private void initViews() {
		leftUseImageButton(false);
		setCenterTextViewMessage(R.string.string_friend_info_online_notice);
		subscribeNoticeButton = (ImageButton) findViewById(R.id.setting_bar_subscribe_notice_button);
		subscribeNoticeList = (MyListView) findViewById(R.id.subscribe_notice_list);
		subscribedNoticeList = (MyListView) findViewById(R.id.subscribed_notice_list);
		subscribeNoticeTips = (TextView) findViewById(R.id.subscribe_notice_tips_text);
		recommendSubList = (RelativeLayout) findViewById(R.id.recommend_sub_list);
		msgView = (TextView) findViewById(R.id.msg);
		// A cache colour hint of 0 is fully transparent, so the lists draw no solid fill while
		// scrolling.
		subscribeNoticeList.setCacheColorHint(0);
		subscribedNoticeList.setCacheColorHint(0);
		// The button and the recommend layout share one click listener.
		subscribeNoticeButton.setOnClickListener(clickListener);
		recommendSubList.setOnClickListener(clickListener);
		subscribedNoticeList.setOnItemClickListener(itemClickListener);
	}

	/**
	 * All seven actions go to the one receiver. This runs from onStart so that each registration
	 * pairs with the unregister in onStop.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST);
		filter.addAction(Events.NOTIFY_UI_BUY_SUBSCRIPTION_PACKAGE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_BUY_SUBSCRIPTION_PACKAGE_FAIL);
		filter.addAction(Events.NOTIFY_UI_SUBSCRIBE_USER_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_SUBSCRIBE_USER_FAIL);
		filter.addAction(Events.NOTIFY_UI_GET_RECOMMENT_SUBSCRIBE_LIST);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		registerReceiver(receiver, filter);
	}

	private void createPackageLists() {
		packages = new ArrayList<ConsumePackage>();
		subscribedPackages = new ArrayList<ConsumePackage>();
	}

	/**
	 * Builds new adapters over the current lists every time instead of updating the old ones. Call
	 * it only after createPackageLists has created the lists, or size() below throws.
	 */
	final void refreshAdapters() {
		subscribeAdapter = new SettingSubnoticeAdapter(getApplicationContext(),
				this.packages, adapterHandler);
		subscribedAdapter = new MySubscribeNoticeAdapter(
				this, subscribedPackages);
		subscribedAdapter.setRecyleTag("SettingSubscribeNoticeActivity");
		setAbsListViewOnScrollListener(subscribedNoticeList);
		subscribeAdapter.notifyDataSetChanged();
		subscribeNoticeList.setAdapter(subscribeAdapter);
		subscribeAdapter.notifyDataSetChanged();
		subscribedNoticeList.setAdapter(subscribedAdapter);
		// For example, tips "" with zero subscribed packages shows the no-list title. Otherwise
		// the text is the prefix, then subscribedTips, then the suffix, even when subscribedTips
		// is empty but packages exist.
		if (subscribedTips.equals("")
				&& subscribedPackages.size() == 0) {
			subscribeNoticeTips
					.setText(getResources()
							.getString(
									R.string.setting_subscribe_notice_no_list_title));
		} else {
			String tips = getResources().getString(
					R.string.setting_subscribed_notice_tips)
					+ subscribedTips
					+ getResources().getString(
							R.string.setting_subscribed_notice_tips1);
			subscribeNoticeTips.setText(tips);
		}
	}

	/**
	 * The spinner is shown only when a request is actually sent. With sending disabled, nothing is
	 * sent and no spinner appears. Replies arrive through the registered receiver.
	 */
	private void requestPackageList() {
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_SUBSCRIPTION_PACKAGE_LIST);
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			sendBroadcast(intent);
		}
	}

	final void updateSubscribeState(String packId, String newTips, String jid) {
		// The subscribed list is refreshed only when it holds at least one package.
		if (subscribedPackages != null && subscribedPackages.size() > 0) {
			for (int i = 0; i < subscribedPackages.size(); i++) {
				ConsumePackage cp = subscribedPackages.get(i);
				if (cp.getJid().equals(jid)) {
				}
			}
			subscribedAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The right key closes the dialog through CloseSubscribeDialogClickListener and the left key
	 * goes to WalletOpenListener. The left button's label is not set here.
	 */
	final void showNoMoneyDialog() {
		AlertDialogUtil util = new AlertDialogUtil(
				SettingSubscribeNoticeActivity.this, false, false,
				getString(R.string.string_no_money_alert),
				getString(R.string.string_no_money_recharge_info), null);
		util.setRightButtonName(getString(R.string.dialog_cancel));
		util.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
		util.setRightKeyListener(new CloseSubscribeDialogClickListener(this,
				util));
		util.setLeftKeyListener(new WalletOpenListener(this, util));
		util.showDialog();
	}

	/**
	 * Builds the message from, in order: the success text, the result, the gold title, a comma,
	 * the prefix, subscribedTips and the suffix. The dialog has one accept key handled by
	 * BuySuccessDialogListener.
	 */
	void onResult(String result) {
		String dialogInfo = getString(R.string.string_super_power_subscribe_buy_success)
				+ result
				+ getString(R.string.exchange_gold_title)
				+ ","
				+ getString(R.string.string_super_power_sub_prefix)
				+ subscribedTips
				+ getString(R.string.string_super_power_sub_suffix);
		AlertDialogUtil util = new AlertDialogUtil(
				SettingSubscribeNoticeActivity.this, false, false,
				getString(R.string.setting_subscribe_notice_title), dialogInfo);
		util.setLeftButtonName(getString(R.string.dialog_accp));
		util.setLeftKeyListener(new BuySuccessDialogListener(this, util));
		util.showDialog();
	}

	void showBuyConfirmDialog(ConsumePackage cp) {
		// The base message given here is replaced by setMessage below.
		AlertDialogUtil util = new AlertDialogUtil(this, false, false,
				getString(R.string.string_buy_confirm),
				getString(R.string.string_super_privilege_buy_dialog_base));
		// Example: with a price of 100, the text is the base, the subscriber-power text, the cost
		// alert, "100" and the gold word, joined with no spaces.
		String dialogMsg = getString(R.string.string_super_privilege_buy_dialog_base)
				+ getString(R.string.string_subscriber_power);
		dialogMsg += getString(R.string.string_cost_alert);
		dialogMsg += cp.getPrice();
		dialogMsg += getString(R.string.gold);
		util.setMessage(dialogMsg);
		util.setLeftButtonName(getString(R.string.dialog_accp));
		util.setRightButtonName(getString(R.string.dialog_cancel));
		util.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
		util.setLeftKeyListener(new ConfirmConsumeListener(this, util, cp));
		util.setRightKeyListener(new DismissDialogListener2(this, util));
		util.showDialog();
	}

	/**
	 * Only empties the lists. They stay allocated, so later size() calls still work.
	 */
	final void clearLists() {
		if (packages != null && packages.size() > 0) {
			packages.clear();
		}
		if (subscribedPackages != null && subscribedPackages.size() > 0) {
			subscribedPackages.clear();
		}
	}

	@Override
	public void finish() {
		// The lists are emptied before the activity ends.
		clearLists();
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestPackageList();
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerReceivers();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Frees the bitmaps tagged with the same name the subscribed adapter uses. onDestroy
		// repeats this with true.
		App.getApplication(this).getBitmapCache()
				.recycleBitmaps(false, "SettingSubscribeNoticeActivity");
		dismissLoadingProgress();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. The catch keeps onStop from failing in that case.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache()
				.recycleBitmaps(true, "SettingSubscribeNoticeActivity");
	}

	void buyPackage(String id) {
		// Requests the privilege with type "subscribe" and an empty third argument.
		// BuyPrivilegeCallback handles the outcome for this activity.
		App.buyPrivilege(id, "subscribe", "",
				new BuyPrivilegeCallback(SettingSubscribeNoticeActivity.this));
	}
}
